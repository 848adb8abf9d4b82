package Simulation.panel.models;

/**
 * modelclass to store information from the badges.
 */
public class Badge {
    private String[] icons;


    /**
     * All names of the badges.
     */
    public enum Names{
        PUNKTE_PICK,PUNKTE_AUFTRAG,FEHLERFREI_PICK,FEHLERFREI_AUFTRAG,SPEED_PICKS,SPEED_AUFTRAG,FASTEST_PICK,FIRST_PICK,FIRST_AUFTRAG,ALL_BADGES
    }

    /**
     * @uml.property  name="constraints"
     */
    int[] constraints = null ;

    /**
     * @uml.property  name="pickSpeedTimeConstraints"
     */
        int[] pickSpeedTimeConstraints = new int[3];

    /**
     * @uml.property  name="active"
     */
    private  int active = 0 ;

    /**
     * @uml.property  name="info"
     */
    private String[] info;

    /**
     * @uml.property  name="infoText"
     */
    private String infoText;
    /**
     * @uml.property  name="name"
     */
    Names name;
    /**
     * @uml.property  name="title"
     */
    private String title;

    /**
     * @uml.property  name="marked"
     */
    private boolean marked ;


    /**
     * Simple constructor of Badge
     * @param icons mapping for the appearance.
     * @param info text describing the badge.
     * @param name for case recognition
     * @param title the title of the badge.
     */
    public Badge (String[] icons, String info,Names name, String title){
        this.infoText = info ;
        this.icons = icons ;
        this.title = title;
        this.name = name;
    }

    /**
     * Constructor for Badge with parameters
     * @param icons for the appearances
     * @param info for what one to achieve
     * @param name for case recognition
     * @param constraints to achieve
     * @param title the title of the badge.
     */
    public Badge(String[] icons, String info,Names name, int[] constraints, String title){
        this.infoText = info ;
        this.icons = icons;
        // Only this constructor creates info, as three empty slots. The other constructor leaves
        // info and constraints null.
        this.info = new String[3];
        this.constraints = constraints;
        this.name = name;
        this.title = title;
    }

    /**
     * Sets if badge is selected
     * @param mark
     */
    public void setMarked(boolean mark){
        this.marked = mark;
    }

    /**
     * Tells if badge is selected
     * @return if marked
     */
    public  boolean isMarked(){
        return marked;
    }

    /**
     * @uml.property  name="active"
     */
    public int getActive(){
        return active ;
    }

    /**
     * Sets extended info if exists
     * @param constraints
     */
    public void setExtendedConstraints(int[] constraints) {
            this.pickSpeedTimeConstraints = constraints ;
     }

    /**
     * Getter of extended constraints
     * @return int[]
     */
    public int[] getPickSpeedTimeConstraints(){
        return this.pickSpeedTimeConstraints;
    }

    /**
     * @param active  the active to set
     * @uml.property  name="active"
     */
    public void setActive(int active) {
        // active counts icons from 1, so icons.length is the highest accepted value; a larger
        // value leaves the current one unchanged.
        if (active <= this.icons.length){
            this.active = active;
        }

    }

    /**
     * Getter of the active icon of the badge.
     * @return icon string
     */
    public String getActiveIcon(){
        // Both 0 and 1 show the first icon. With three icons, active 3 shows icons[2].
        if (active == 0){
            return this.icons[active] ;
        }else{
            return this.icons[this.active-1] ;
        }

    }

    /**
     * Getter for all icons of the badge.
     * @return  the icons
     * @uml.property  name="icons"
     */
    public String[] getIcons() {
        return icons;
    }

    /**
     * Getter of info.
     * @return  the info
     * @uml.property  name="info"
     */
    public String[] getInfo() {
        return info;
    }


    /**
     * Getter of info text.
     * @return infoText
     */
    public String[] getInfoText(){
        // One text per icon level. Each constraint fills the slot with the same index, so
        // constraints must not be longer than icons.
        String[] infos = new String[icons.length] ;
        if(constraints != null){
            for (int i = 0; i < constraints.length; i++) {
                // A single error-free assignment gets a fixed sentence instead of the formatted
                // infoText.
                if(name.equals(Names.FEHLERFREI_AUFTRAG) && constraints[i] == 1){
                    infos[i] = String.format("Erledige einen fehlerfreien Auftrag.", constraints[i]);
                }else if(name.equals(Names.SPEED_PICKS)){
                    // SPEED_PICKS fills two placeholders: the count and the time limit at the same
                    // index. pickSpeedTimeConstraints therefore needs at least as many entries as
                    // constraints.
                    infos[i] = String.format(infoText, constraints[i],pickSpeedTimeConstraints[i]);
                }else
                infos[i] = String.format(infoText, constraints[i]);
            }
            return infos;
        }else{
            // Without constraints only the first slot holds text; the other slots stay null.
            infos[0] = infoText;
        }
        return infos;
    }

    /**
     * Getter of the constraints array.
     * @return  the constraints
     * @uml.property  name="constraints"
     */
    public int[] getConstraints() {
        return constraints;
    }

    /**
     * Getter of the title
     * @return title
     */
    public String getTitle(){
        return title;
    }

    /**
     * Getter for names.
     * @return name
     */
    public Names getName(){
        return this.name;
    }

}
