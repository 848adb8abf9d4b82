/*
 * Imitates a manual-reset event with a fair semaphore that holds one permit while set and none
 * while reset; Wait takes the permit and returns it at once, so every waiter passes while set and
 * blocks while reset.
 */
package Simulation.networkConnection;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class ManualResetEventSlim{
	Semaphore sem;
	boolean state;
	
	public ManualResetEventSlim(boolean initialState)
	{
		this.sem = (initialState)? new Semaphore(1, true) : new Semaphore(0,true);
		this.state = initialState;
	}
	
	public ManualResetEventSlim()
	{
		this(false);
	}
	
	public void Wait()
	{
		try {
			this.sem.acquire();
			this.sem.release();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	public void Set()
	{
		// The state check keeps the permits at one or fewer, so repeated Set calls need only one
		// Reset.
		if(!this.state)
		{
			this.sem.release();
			this.state = true;
		}
	}
	
	public void Wait(int timeout)
	{
		try {
			if(this.sem.tryAcquire(timeout, TimeUnit.MILLISECONDS)) 
				this.sem.release();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public void Reset()
	{
		try {
			if(this.state)
			{
				this.sem.acquire();
				this.state = false;
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
}
