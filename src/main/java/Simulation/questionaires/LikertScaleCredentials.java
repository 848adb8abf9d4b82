package Simulation.questionaires;

import java.util.LinkedList;

/**
 * Provides a class for storing all likert scale question specific information.
 *
 */
public class LikertScaleCredentials {

	/**
	 * The scale runs from start to end, with end the largest value. The constructor stores all
	 * values as given, without checking the range or the labels.
	 */
	private int start, end, questionID;
	private String left, middle, right;
	private LinkedList<String> subquestions;
	
	/**
	 * Creates a new LikertScaleCredentials instance.
	 * 
	 * @param subquestions a list holding all the subquestions.
	 * @param questionID the likert scale question's id.
	 * @param start the likert scale's start value.
	 * @param end the likert scale's max value.
	 * @param left the left label of the likert scale question. 
	 * @param middle the middle label of the likert scale question. 
	 * @param right the right label of the likert scale question. 
	 */
	public LikertScaleCredentials (LinkedList<String> subquestions, int questionID, int start, int end, String left, String middle, String right) {
		this.start = start;
		this.end = end;
		this.left = left;
		this.middle = middle;
		this.right = right;
		this.questionID = questionID;
		// The list is kept by reference, so later changes by the caller show here.
		this.subquestions = subquestions;
	}
	
	/**
	 * Returns the subquestions list.
	 * 
	 * @return the subquestions list.
	 */
	public LinkedList<String> getSubquestions () {
		// Returns the stored list itself, not a copy, so changes made through it affect this
		// instance.
		return subquestions;
	}
	
	/**
	 * Returns the current question's id.
	 * 
	 * @return the current question's id.
	 */
	public int getQuestionID () {
		return questionID;
	}
	
	/**
	 * Returns the likert scale's start value.
	 * 
	 * @return the likert scale's start value.
	 */
	public int getStart () {
		return start;
	}
	
	/**
	 * Returns the likert scale's max value.
	 * 
	 * @return the likert scale's max value.
	 */
	public int getEnd () {
		return end;
	}
	
	/**
	 * Returns the likert scale's left label.
	 * 
	 * @return the likert scale's left label.
	 */
	public String getLeft () {
		return left;
	}
	
	/**
	 * Returns the likert scale's middle label.
	 * 
	 * @return the likert scale's middle label.
	 */
	public String getMiddle () {
		return middle;
	}
	
	/**
	 * Returns the likert scale's right label.
	 * 
	 * @return the likert scale's right label.
	 */
	public String getRight () {
		return right;
	}	
}
