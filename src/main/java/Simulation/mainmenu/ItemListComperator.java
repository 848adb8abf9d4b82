package Simulation.mainmenu;

import java.util.Comparator;
import java.util.LinkedList;

public class ItemListComperator implements Comparator<LinkedList<String>> {
   
   private String colA;
   private String colB;
   private static final boolean DEBUG = false;
   private int rowA;
   private int rowB;
   
   @Override
   /**
    * The compare method to compare two LinkedList items by aisle and row
    */
   public int compare(LinkedList<String> a, LinkedList<String> b) {
      // Index 1 holds the rack code: an aisle letter followed by a two-digit row. "B07" gives
      // aisle B, row 7, and a shorter code throws.
      colA = a.get(1).substring(0, 1);
      colB = b.get(1).substring(0, 1);
      rowA = Integer.parseInt(a.get(1).substring(1, 3));
      rowB = Integer.parseInt(b.get(1).substring(1, 3));
      // check for unterschiedliche Gassen
      if (!colA.equals(colB)) {
         return colA.compareTo(colB);
         // wenn innerhalb von B und D
      } else if (colA.equals("B") || colA.equals("D")) {
         if (rowA < rowB) {
            return 1;
         } else if (rowA == rowB) {
            return 0;
         } else if (rowA > rowB) {
            return -1;
         }
         // wenn innerhalb von A und C
      } else {
         if (rowA < rowB) {
            return -1;
         } else if (rowA == rowB) {
            return 0;
         } else if (rowA > rowB) {
            return 1;
         }
      }
      return 0;
   }
   
}
