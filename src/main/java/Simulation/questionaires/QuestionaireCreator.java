package Simulation.questionaires;

import Simulation.xml.RequestValuesFromXML;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.plaf.DimensionUIResource;

/**
 * Class which creates a questionaire. A questionaire is always composed of a questionnaire panel containing several questions
 * of different kinds: single choice questions, multiple choice questions, free text questions and likert scale questions.
 * A choice question is always associated with a number of answers. The initial generation of the questions or the associated answers
 * is realized by the use of the XML data. 
 */ 

public class QuestionaireCreator extends JPanel{
    
	private static final long serialVersionUID = 1795799358512438101L;
	
	/**
	 * These maps are declared before the listeners below, and field initializers run in order, so
	 * each listener receives the live map instance. Moving a listener above its map would hand it
	 * null.
	 */
	private HashMap<Integer,Integer> singleChoiceAnswers = new HashMap<Integer,Integer>(); // id of question --> id of answer
    private HashMap<Integer,Vector<Integer>> multipleChoiceAnswers = new HashMap<Integer,Vector<Integer>>(); // id of question --> ids of answers
    private HashMap< Vector<Integer>, Integer> likertScaleAnswers = new HashMap< Vector<Integer>, Integer>();// (id of question, id of subquestion) --> id of answer
    private HashMap<Integer,String> freeAnswers = new HashMap<Integer,String>(); // id of question --> text
    
    
    private HashMap<Integer,ButtonGroup> singleChoiceButtonGroups = new HashMap<Integer,ButtonGroup>(); // id of question --> button group
    private HashMap< Vector<Integer>, ButtonGroup> likertScaleButtonGroups = new HashMap<Vector<Integer>, ButtonGroup>(); // (id of question, id of subquestion) --> button group
    
    // Layout creators
    
    private GroupLayout layout = new GroupLayout(this);
    /**
     * These groups come from layout, so layout must stay declared above them.
     */
    private GroupLayout.ParallelGroup par = layout.createParallelGroup();
    private GroupLayout.SequentialGroup seq = layout.createSequentialGroup();
    
    // Listeners
    
    private ActionListenerForMultipleChoiceAnswers mlmc = new ActionListenerForMultipleChoiceAnswers(this.multipleChoiceAnswers);
    private ActionListenerForSingleChoiceAnswers mlsc = new ActionListenerForSingleChoiceAnswers(this.singleChoiceAnswers,this);
    private ActionListenerForLikertScaleAnswers mlls = new ActionListenerForLikertScaleAnswers(this.likertScaleAnswers,this);
    private CaretListenerForFreeAnswers clfa = new CaretListenerForFreeAnswers(this.freeAnswers);
    
    
    // -----
    
    private String[] questions; // headlines of questions: could be null
    private HashMap<String,String[]> answers; // could be null
    private HashMap<String,String> questionType; // could be uninitialized
    private LinkedList<LikertScaleCredentials> likertScaleQuestions;
    	
    /** Constructor of class {@link QuestionaireCreator}. Initiates the generation of the
     *  questions, depending of the kinds of questions given by the requested XML information
     *  from {@link RequestValuesFromXML}.
     *  
     *  @param width The width of the desired questionnaire.
     *  @param height The height of the desired questionnaire.
     *  @param xml The XML source file.
     *   
     * */

    public QuestionaireCreator(int width, int height, String xml){	
    	
    	// If the XML request fails, the panel stays empty and no layout is set. The answer maps
    	// still exist and stay empty, so callers of the getters never get null.
    	if(!RequestValuesFromXML.requestQuestionaire(xml)) return;
    	
    	questions = RequestValuesFromXML.getQuestionaireQuestions();
    	answers = RequestValuesFromXML.getQuestionaireAnswers();
    	questionType = RequestValuesFromXML.getQuestionTypes();
    	likertScaleQuestions = RequestValuesFromXML.getLikertScaleQuestions();
    	
        this.setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        
        int likertScaleLinkedListPointer = 0;
        
        for(int i = 0; i < questions.length; i++){
      
        	String quest = questions[i];
        	
        	// Question text is the lookup key for type and answers, so two questions with
        	// identical text share one type and one answer array.
        	if(questionType.containsKey(quest)){
        	
	        	if(questionType.get(quest).equals("mc")){
	                if((quest != null) && (answers.containsKey(quest))){              
	                    addMultipleChoiceQuestions(quest,answers.get(quest),width,i);
	                }
	            }
	        	else if(questionType.get(quest).equals("sc")){
	                if((quest != null) && (answers.containsKey(quest))){              
	                    addSingleChoiceQuestions(quest,answers.get(quest),width,i);
	                }
	            }
	        	else if(questionType.get(quest).equals("fa")){
	                if(quest != null){                
	                    addTextarea(quest,width,height,i);
	                }
	            }
        	}
        	else {
        		
        		// Any question whose text has no entry in the type map is treated as Likert. The
        		// credentials list must hold one entry per such question, in ascending question
        		// order. The pointer only advances when the next entry's ID matches the current
        		// index, so a question without a matching entry is skipped.
        		LikertScaleCredentials lscred = likertScaleQuestions.get(likertScaleLinkedListPointer);
        		
        		if(lscred.getQuestionID() == i){
	    			addLikertScaleQuestions(lscred,width,quest);
	    			likertScaleLinkedListPointer++;    			
        		}
        	} 	
                       
            // A blank label separates consecutive questions; none is added after the last one.
            if(i != questions.length-1){
                JLabel jl = new JLabel("\n");
                par = par.addComponent(jl);
                seq = seq.addComponent(jl);                    
            }              
        }        
        // GroupLayout needs every component in both the horizontal and the vertical group. That is
        // why each add method appends to par and seq together; a component added to only one makes
        // layout throw IllegalStateException.
        layout.setHorizontalGroup(par);        
        layout.setVerticalGroup(seq);        
    }
    
    
    /**
     * Method to add a single choice question.
     * @param quest The question text.
     * @param answ The answers.
     * @param width {@link QuestionaireCreator} width.
     * @param questNr The question number.
     */
    
    private void addSingleChoiceQuestions(String quest, String[] answ, int width, int questNr){
        
         // The HTML body width wraps long text at 90% of the given width; a width of 800 gives
         // 720.
         JLabel question = new JLabel("<html><body style='width: "+(int)(width * 0.9)+"'><p>"+quest+"</p>");    

         par = par.addComponent(question);
         seq = seq.addComponent(question);          

         JRadioButton[] buttons = new JRadioButton[answ.length];     
             
         for(int i=0; i<answ.length; i++){    
             buttons[i] = new JRadioButton();
             buttons[i].setText("<html><body style='width: "+(int)(width * 0.9)+"'><p>"+answ[i]+"</p>");
             // The listener reads these properties. idQuest is the index into the questions array,
             // not a per-type counter.
             buttons[i].putClientProperty("idQuest", questNr);
             buttons[i].putClientProperty("idAnsw", i);
             buttons[i].addActionListener(mlsc);
             buttons[i].setVisible(true);
         }
            	
         // The group is kept under the question index so that setButtonGroupDeselected can clear
         // it later.
         groupSingleChoiceButtons(buttons,questNr);
            
         for(int i=0; i<answ.length; i++){  
             par = par.addComponent(buttons[i]);
             seq = seq.addComponent(buttons[i]);
         }
    }
   
    // Likert Scale: Counts the number of answers
    private int countLikertScaleSubquestionAnswers(int start, int end){ 	
    	// The result is end - start + 1 when end >= start, and 0 otherwise; for example, start 1
    	// and end 5 give 5.
    	int counter = 0;
    	for (int i = start; i <= end; i++){
    		counter++;
    	}
    	return counter;
    }
    
    // Likert Scale: get answers as an array of JRadioButtons
    private JRadioButton[] getLikertScaleSubquestionAnswers(int start, int end, int questID, int subQuestID, int count){
        
        JRadioButton[] buttons = new JRadioButton[count];  
        int buttonsIndex = 0;
        
        for(int i = start; i <= end; i++){  
        	
            buttons[buttonsIndex] = new JRadioButton();
            buttons[buttonsIndex].putClientProperty("idQuest", questID);
            buttons[buttonsIndex].putClientProperty("idSubQuest", subQuestID);
            // Here idAnsw is the scale value itself, not the button index. With start 1, the first
            // button carries 1, whereas single choice buttons carry 0-based indexes.
            buttons[buttonsIndex].putClientProperty("idAnsw", i);
            buttons[buttonsIndex].addActionListener(mlls);
            buttons[buttonsIndex].setVisible(true);
            buttonsIndex++;
        }
        
        // This is the key for the group and answer maps. Vector compares by content, so a new
        // Vector holding the same (question, subquestion) pair finds the same entry.
        Vector<Integer> questionIdentifier = new Vector<Integer>();
        questionIdentifier.add(questID);
        questionIdentifier.add(subQuestID);
        
        groupLikertScaleButtons(buttons,questionIdentifier);
        return buttons;
    }
    
    // Likert Scale: add the question to the questionnaire
    private void addLikertScaleQuestions(LikertScaleCredentials lscred, int width, String quest){
        
        int likert_width = (int)(width * 0.9);
    	
         // ---------------------------------------------
         // Adding the main question for the Likert Scale
         // ---------------------------------------------
    	
         JLabel questLabel = new JLabel("<html><body style='width: "+likert_width+"'><p>"+quest+"</p>");
         questLabel.setPreferredSize(new Dimension(likert_width,20));
             
         par.addComponent(questLabel);
         seq.addComponent(questLabel);
         
         // -----------------------------------------------------------------------------
         // Creation of the answers to the subquestions and also the subquestions itself.
         // -----------------------------------------------------------------------------
         // Number of answer fields on the likert scale (number of JRadioButtons)
         // -----------------------------------------------------------------------------
         
         int count = countLikertScaleSubquestionAnswers(lscred.getStart(),lscred.getEnd());
         
         // -----------------------------------------------------
         // Creation of the subquestion answers text field labels
         // -----------------------------------------------------
         
         GroupLayout.SequentialGroup likert_text_labels_seq = layout.createSequentialGroup();
         GroupLayout.ParallelGroup likert_text_labels_par = layout.createParallelGroup();
         
         // In this Likert block the roles are swapped. A sequential group goes into the horizontal
         // par and a parallel group into the vertical seq, so the header labels form one row laid
         // out left to right.
         par.addGroup(likert_text_labels_seq);
         seq.addGroup(likert_text_labels_par);
         
         // For a width of 800, likert_width is 720, so this filler is 360 wide and each caption
         // below is 120 wide. Filler plus three captions adds up to 720.
         JLabel fill_Label = new JLabel("<html><body style='width: "+(likert_width/2)+"'><p>"+" "+"</p>");
         fill_Label.setPreferredSize(new Dimension(likert_width/2,20));
         
         likert_text_labels_seq.addComponent(fill_Label,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE);
         likert_text_labels_par.addComponent(fill_Label);      
         
         JLabel left = null, middle = null, right = null;
          
         // With one answer field only the middle caption shows, and with two only left and right.
         // Three or more, and also zero, show all three captions.
         if (count == 1){
        	 
        	 left = new JLabel("<html><body style='width: "+(likert_width/6)+"'><p>"+" "+"</p>");
        	 middle = new JLabel("<html><body style='width: "+(likert_width/6)+";text-align:center'><p>"+lscred.getMiddle()+"</p>",SwingConstants.CENTER);
        	 right = new JLabel("<html><body style='width: "+(likert_width/6)+";text-align:right'><p>"+" "+"</p>",SwingConstants.RIGHT);     	 
         }
         else if (count == 2){
        	 
        	 left = new JLabel("<html><body style='width: "+(likert_width/6)+"'><p>"+lscred.getLeft()+"</p>");
        	 middle = new JLabel("<html><body style='width: "+(likert_width/6)+";text-align:center'><p>"+" "+"</p>",SwingConstants.CENTER);
        	 right = new JLabel("<html><body style='width: "+(likert_width/6)+";text-align:right'><p>"+lscred.getRight()+"</p>",SwingConstants.RIGHT);    	 
         }
         else{
        	 
        	 left = new JLabel("<html><body style='width: "+(likert_width/6)+"'><p>"+lscred.getLeft()+"</p>");
        	 middle = new JLabel("<html><body style='width: "+(likert_width/6)+";text-align:center'><p>"+lscred.getMiddle()+"</p>",SwingConstants.CENTER);
        	 right = new JLabel("<html><body style='width: "+(likert_width/6)+";text-align:right'><p>"+lscred.getRight()+"</p>",SwingConstants.RIGHT);   	 
         }
         
         
         likert_text_labels_seq.addComponent(left);
         likert_text_labels_seq.addComponent(middle);
         likert_text_labels_seq.addComponent(right);
         
         likert_text_labels_par.addComponent(left);
         likert_text_labels_par.addComponent(middle);
         likert_text_labels_par.addComponent(right);
                   
         // --------------------------------------------------------------------------------------------------
         // Creation of the basic subquestions and the vertical group of the answers to the subquestions.
         // --------------------------------------------------------------------------------------------------

         GroupLayout.SequentialGroup likert_vertical_seq = layout.createSequentialGroup();
         GroupLayout.ParallelGroup number_labels_par = layout.createParallelGroup();
                 
         // The grid is built as columns. Column 0 holds the subquestion labels, and column k+1
         // holds the number label and every button for scale value start+k. Rows come from
         // number_labels_par for the header and from one centered parallel group per subquestion.
         par.addGroup(likert_vertical_seq);
         seq.addGroup(number_labels_par);
         
         // Creating of the labels for every single number in the likert scale.
                  
         JLabel[] numberLabels = new JLabel[count];
         
         int labelIndex = 0;
         for(int i = lscred.getStart(); i <= lscred.getEnd(); i++){
        	 numberLabels[labelIndex] = new JLabel("<html><body style='text-align:center'><p>"+String.valueOf(i)+"</p>",SwingConstants.CENTER);
        	 numberLabels[labelIndex].setPreferredSize(new Dimension(20,20));
        	 labelIndex++;
         }
         
         // Creating vertical layout for the answers to the subquestions.
         
         LinkedList<GroupLayout.ParallelGroup> columns = new LinkedList<GroupLayout.ParallelGroup>();
         columns.add(layout.createParallelGroup());
         
         JLabel fill_Label2 = new JLabel("<html><body style='width: "+(likert_width/2)+";text-align:right'><p>"+" "+"</p>",SwingConstants.RIGHT);
         fill_Label2.setOpaque(true);
        
         likert_vertical_seq.addGroup(columns.get(0));    
         columns.get(0).addComponent(fill_Label2,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE);
         number_labels_par.addComponent(fill_Label2);
         
         // A single number column is flanked by an empty label and a stretchable gap on each side,
         // which keeps it centered.
         if (count == 1){
             JLabel fill3 = new JLabel(); 	 
    		 likert_vertical_seq.addComponent(fill3);
    		 likert_vertical_seq.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED,GroupLayout.DEFAULT_SIZE,Short.MAX_VALUE);
    		 number_labels_par.addComponent(fill3);
         }
         
         for(int i = 0; i < numberLabels.length; i++){

        	 columns.add(layout.createParallelGroup());
        	 
             likert_vertical_seq.addGroup(columns.get(i+1));    
             columns.get(i+1).addComponent(numberLabels[i],GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE);
             number_labels_par.addComponent(numberLabels[i]);
        	 
        	 // Stretchable gaps go only between number columns, not after the last one.
        	 if (i < numberLabels.length-1){
	    		 likert_vertical_seq.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED,GroupLayout.DEFAULT_SIZE,Short.MAX_VALUE);
	        	
	         }
         }
         
         if (count == 1){
        	 
             JLabel fill3 = new JLabel(); 	 
    		 likert_vertical_seq.addComponent(fill3);
    		 likert_vertical_seq.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED,GroupLayout.DEFAULT_SIZE,Short.MAX_VALUE);
    		 number_labels_par.addComponent(fill3);    		 
         }         
                              
         // Creating of the subquestion itself and the subquestion horizontal layout
         
         LinkedList<String> subquestions = lscred.getSubquestions();
         LinkedList<JLabel> subquestionsLabels = new LinkedList<JLabel>();
         LinkedList<GroupLayout.ParallelGroup> horizontal_subquestions_par = new LinkedList<GroupLayout.ParallelGroup>();                   
         
         // The loop index i is the 0-based subquestion ID stored in the button properties and map
         // keys.
         for(int i = 0; i < subquestions.size(); i++){
        	 
        	 // generating JLabel object
        	 subquestionsLabels.add(new JLabel("<html><body style='width: "+(likert_width/2)+"'><p>"+subquestions.get(i)+"</p>"));
        	 subquestionsLabels.get(i).setPreferredSize(new Dimension(likert_width/2,20));
        	 // generating the single vertical layouts (in the columns)
        	 columns.get(0).addComponent(subquestionsLabels.get(i),GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE);
        	 // generating the horizontal layout for the JLabels of the subquestions and the JRadioButtons defining the answers to the subquestions
        	 horizontal_subquestions_par.add(layout.createParallelGroup(GroupLayout.Alignment.CENTER));
        	 horizontal_subquestions_par.get(i).addComponent(subquestionsLabels.get(i));
        	 seq.addGroup(horizontal_subquestions_par.get(i));
        	 // generating the single JRadioButton objects and the appropriate layout for the answers to the subquestions
        	 JRadioButton[] answerButtons = getLikertScaleSubquestionAnswers(
        			 lscred.getStart(), 
        			 lscred.getEnd(),
        			 lscred.getQuestionID(),
        			 i, count
        			 );
        	 
        	 for(int k = 0; k < answerButtons.length; k++){
        		 // answerButtons has count entries and columns has count+1, so columns.get(k+1) always
        		 // exists.
        		 columns.get(k+1).addComponent(answerButtons[k]);
        		 horizontal_subquestions_par.get(i).addComponent(answerButtons[k]);
        	 }
        	 
         } 
    }
    
    /**
     * Method to add a multiple choice question.
     * @param quest The question text.
     * @param answ The answers.
     * @param width {@link QuestionaireCreator} width.
     * @param questNr The question number.
     */
    
    private void addMultipleChoiceQuestions(String quest, String[] answ, int width, int questNr){
        
         JLabel question = new JLabel("<html><body style='width: "+(int)(width * 0.9)+"'><p>"+quest+"</p>");
         par = par.addComponent(question);
         seq = seq.addComponent(question);
 
         JCheckBox[] buttons = new JCheckBox[answ.length];     
             
         for(int i=0; i<answ.length; i++){    
             buttons[i] = new JCheckBox();
             buttons[i].setText("<html><body style='width: "+(int)(width * 0.9)+"'><p>"+answ[i]+"</p>");
             buttons[i].putClientProperty("idQuest", questNr);
             buttons[i].putClientProperty("idAnsw", i);
             buttons[i].addActionListener(mlmc);
             buttons[i].setVisible(true);
             par = par.addComponent(buttons[i]);
             seq = seq.addComponent(buttons[i]);
         }
    }
            
    private void groupSingleChoiceButtons(JRadioButton[] buttons, int questNr){
         // We must add a group of radio buttons to a button group so that
         // the RadioButtons have the functionality that only one can be selected. 
         ButtonGroup bg = new ButtonGroup();
         for(int i=0; i<buttons.length; i++){
             bg.add(buttons[i]);
         }
         singleChoiceButtonGroups.put(questNr,bg);
    }
    
    private void groupLikertScaleButtons(JRadioButton[] buttons, Vector<Integer> questionIdentifier){
        // We must add a group of radio buttons to a button group so that
        // the RadioButtons have the functionality that only one can be selected.
        
        ButtonGroup bg = new ButtonGroup();
        for(int i = 0; i < buttons.length; i++){
            bg.add(buttons[i]);
        }
        likertScaleButtonGroups.put(questionIdentifier,bg);
    }
    
    /**
     * Unselect a single choice question of the questionnaire.
     * @param questNr The question number.
     */
    
    public void setButtonGroupDeselected(int questNr){
       // questNr must belong to a single choice question, because only those have a group stored
       // here.
       this.singleChoiceButtonGroups.get(questNr).clearSelection(); 
    }
    
    /**
     * Unselect a likert scale question of the questionnaire.
     * @param questionIdentifier The (question, subquestion) pair of the Likert question.
     */
    
    public void setLikertScaleButtonGroupDeselected(Vector<Integer> questionIdentifier){
        // The key must be a (question, subquestion) pair that was built by a Likert question.
        this.likertScaleButtonGroups.get(questionIdentifier).clearSelection(); 
     }
    
    /**
     * Generates a text area.
     * @param quest The headline of the free question.
     * @param width The desired width of the questions frame.
     * @param height The desired height of the questions frame.
     * @param questNr The number of the free question.
     */
    
    private void addTextarea(String quest, int width, int height, int questNr){
        
         JLabel question = new JLabel("<html><body style='width: "+(int)(width * 0.9)+"'><p>"+quest+"</p>");
         par = par.addComponent(question);
         seq = seq.addComponent(question);
         
         JTextArea area = generateTextArea();
         // The question index is stored on the text area so the caret listener input can be tied
         // to a question.
         area.putClientProperty("id", questNr);
         JScrollPane text = new JScrollPane(area);
         // The scroll pane is 75% of the width and 15% of the height; 800 by 600 gives 600 by 90.
         text.setPreferredSize(new DimensionUIResource((int)(width*0.75),(int)(height*0.15)));
        
         par = par.addComponent(text);
         seq = seq.addComponent(text);
    }
    
    private JTextArea generateTextArea(){
        
        JTextArea textanswer = new JTextArea();
        textanswer.setEditable(true);
        textanswer.setLineWrap(true);
        textanswer.setWrapStyleWord(true);
        textanswer.addCaretListener(clfa);
        return textanswer;
    }
    
    // ---------------------------------------------------------------------------
    // The following methods are getter for the questionaire answers.
    // ---------------------------------------------------------------------------
    
    /**
     * Obtain the stored single choice answers.
     * @return The single choice answers.
     */
    
    public HashMap<Integer,Integer> getSingleChoiceAnswers(){
        
        // This returns the same map the listener fills, so holders see answers entered after the
        // call.
        return this.singleChoiceAnswers;
    }
    
    /**
     * Obtain the stored multiple choice answers.
     * @return The multiple choice answers.
     */
    
    public HashMap<Integer,Vector<Integer>> getMultipleChoiceAnswers(){
        
        return this.multipleChoiceAnswers;
    }
    
    /**
     * Obtain the stored free answers.
     * @return The free answers.
     */
    
    public HashMap<Integer,String> getFreeAnswers(){
        
        return this.freeAnswers;
    }
    
    /**
     * Obtain the stored likert scale answers.
     * @return The likert scale answers.
     */
    
    public HashMap< Vector<Integer>, Integer> getLikertScaleAnswers(){
        
        return this.likertScaleAnswers;
    }


}
