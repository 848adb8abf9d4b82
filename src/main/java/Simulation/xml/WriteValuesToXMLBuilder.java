/*
 * Copies collected questionnaire answers from maps into Question elements of an XMLBuilder, with
 * one helper per answer kind. The builder must already hold a Questionaire element, or each
 * addQuestion call nulls its document.
 */
package Simulation.xml;

import java.util.HashMap;
import java.util.Set;
import java.util.Vector;

public class WriteValuesToXMLBuilder {

    public static void processSingleChoices(XMLBuilder builder, HashMap<Integer, Integer> singleChoices)
            throws Exception {
        Set<Integer> keys = singleChoices.keySet();

        // Keys follow HashMap iteration order, so the Question elements are not sorted by id.
        for (int k : keys) {
            builder.addQuestion(""+k, ""+singleChoices.get(k));
        }
    }

	public static void processLikertScaleAnswers(XMLBuilder builder, HashMap<Vector<Integer>, Integer> likertScaleAnswers)
			throws Exception {
    	Set<Vector<Integer>> keys = likertScaleAnswers.keySet();
    	for (Vector<Integer> k : keys) {
    		// Vector element 0 becomes the question id and element 1 the idlikertscale value.
    		builder.addLikertScaleQuestion(""+k.elementAt(0), ""+k.elementAt(1), ""+likertScaleAnswers.get(k));
		}
	}

    public static void processMultipleChoices(XMLBuilder builder, HashMap<Integer, Vector<Integer>> multipleChoices) throws Exception {
        Set<Integer> keys = multipleChoices.keySet();

        for (int k : keys) {
            Vector<Integer> v = multipleChoices.get(k);
            // One Question per selected option, repeating the id; key 4 with [1, 3] yields two
            // Questions with id 4 and answers 1 and 3.
            for (int i = 0; i < v.size();i++) {
                builder.addQuestion(""+k, "" + v.get(i));
            }
        }
    }

    public static void processFreeAnswers(XMLBuilder builder,
                                          HashMap<Integer, String> freeAnswers) throws Exception {
        Set<Integer> keys = freeAnswers.keySet();
        for (int k : keys) {
            // Null or empty answers are skipped; longer ones are cut to 5000 characters, so a
            // 6000-character answer keeps its first 5000.
            if (freeAnswers.get(k) != null && !freeAnswers.get(k).equals("")) {
                builder.addQuestion(""+k, ""+freeAnswers.get(k).substring(0, Math.min(freeAnswers.get(k).length(), 5000)));
            }
        }
    }
}
