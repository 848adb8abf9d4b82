/*
 * A board field that cannot be walked on and shows a printer picture, printing as "P" in text
 * form. The constructor starts a SwingWorker that reads the picture off the event thread. Its
 * done() passes the picture to setImage. paintComponent draws the picture stretched over the whole
 * field, but only after the worker has finished.
 */
package Simulation.mainmenu.board;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.concurrent.ExecutionException;

import javax.imageio.ImageIO;
import javax.swing.SwingWorker;

public class PrinterField extends Field {

    private static final long serialVersionUID = 5591725118883892647L;
    
    /** Laedt das Hintergrundbild des Druckers asynchron */
    SwingWorker<BufferedImage, Void> worker = new SwingWorker<BufferedImage, Void>() {
        
        protected BufferedImage doInBackground() throws Exception {
            return ImageIO.read(
                    getClass().getResource("/images/Drucker.PNG"));
        }
        
        protected void done(){
            try{
                // get() is called on the event thread in done(), so it does not block. It returns
                // the picture or throws if loading failed; failures are only printed and no image
                // is set.
                setImage(get());
            }catch(InterruptedException e){
                e.printStackTrace();
            }catch(ExecutionException e){
                e.printStackTrace();
            }
        }
    };
    

    public PrinterField(FieldModel model){
        super(model);
        worker.execute();
        
        // Das Feld des Druckers ist nicht begehbar
        getModel().setWalkable(false);
        
    }


    public void paintComponent(Graphics g){

        super.paintComponent(g);
        if(worker.isDone()){
            g.drawImage(getImage(), 0, 0, getWidth(), getHeight(), this);
        }

    }

    public String toString(){

            return "P";
    }
}
