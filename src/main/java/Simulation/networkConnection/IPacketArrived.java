package Simulation.networkConnection;

/**
 * Interface, welches die Funktionen definiert, die Pakete verarbeiten.
 *
 */
public interface IPacketArrived
{
  	void PacketArrived(Packet p);
}
