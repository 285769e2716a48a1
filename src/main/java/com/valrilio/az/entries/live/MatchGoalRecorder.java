/*
 * Serializable record holding an id, a number, a group, a list of integer numbers and a selection
 * flag that starts as true.
 */
package com.valrilio.az.entries.live;

import java.io.Serializable;
import java.util.ArrayList;

public class MatchGoalRecorder implements Serializable {
   private String id;
   private String number;
   private String group;
   /**
    * setNumbers copies into this same list instead of replacing it, so a list obtained earlier
    * from getNumbers sees later updates.
    */
   private ArrayList<Integer> numbers = new ArrayList<>();
   private boolean isSelect = true;

   public String getId() {
      return id;
   }

   public void setId(String id) {
      this.id = id;
   }

   public String getNumber() {
      return number;
   }

   public void setNumber(String number) {
      this.number = number;
   }

   public String getGroup() {
      return group;
   }

   public void setGroup(String group) {
      this.group = group;
   }

   public ArrayList<Integer> getNumbers() {
      return numbers;
   }

   public void setNumbers(ArrayList<Integer> numbers) {
      // A null argument leaves the current numbers unchanged. Any other argument replaces the
      // contents with a copy of its elements.
      if (numbers==null) {
         return;
      }
      this.numbers.clear();
      this.numbers.addAll(numbers);
   }

   public boolean isSelect() {
      return isSelect;
   }

   public void setSelect(boolean select) {
      isSelect = select;
   }
}
