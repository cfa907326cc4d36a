/*
 * Tracks one batch of basket additions or removals through three pieces of state: the items still
 * pending, the items done, and a countdown of outstanding results. Callers load items with
 * setPendingItems, then report each result through setExecutedSuccessfully or setExecutedWithError
 * until isExecuted turns true. Tasks are compared only by an id drawn from a static counter.
 */
package dratalia.ru.auto3n.modules.app.models.data.pojo;

import java.util.ArrayList;
import java.util.Collections;

import dratalia.ru.auto3n.modules.app.models.data.dto.OEMItem;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.basket_page.BasketItemProduct;

public class BasketTask{

   public static enum Types{ADD, REMOVE}

   private volatile boolean isStarted;

   private ArrayList<BasketItemProduct> executedItems = new ArrayList<>();
   private ArrayList<BasketItemProduct> pendingItems = new ArrayList<>();

   private volatile int tasksCount;

   private final Types type;
   private final int taskId;

   private static int taskCounter;

   public BasketTask(Types type){
      // Each new task takes the next counter value, so tasks created in this process get different
      // ids, and equals and hashCode rely on that.
      this.taskId = taskCounter++;
      this.type = type;
   }

   public ArrayList<BasketItemProduct> getPendingItems(){
      ArrayList<BasketItemProduct> result = new ArrayList<>();
      result.addAll(pendingItems);
      return result;
   }

   public BasketItemProduct[] getPendingItemsArray(){
      return pendingItems.toArray(new BasketItemProduct[pendingItems.size()]);
   }

   public void clearAllTasks(){
      pendingItems.clear();
      executedItems.clear();
      tasksCount = 0;
   }

   public BasketItemProduct getPendingItemByOEM(OEMItem oem){
      for (BasketItemProduct basketItemProduct : pendingItems)
         if (basketItemProduct.getOemItem().equals(oem))
            return basketItemProduct;
      return null;
   }
   
   public void setPendingItems(ArrayList<BasketItemProduct> items){
      // Keeps the caller's list itself, not a copy, so later changes to that list show up here;
      // the countdown is set to the list's current size.
      pendingItems = items;
      tasksCount = pendingItems.size();
   }

   public void setPendingItems(BasketItemProduct ... items){
      pendingItems.clear();
      Collections.addAll(pendingItems, items);
      tasksCount = items.length;
   }

   public ArrayList<BasketItemProduct> getExecutedItems(){
      return executedItems;
   }
   
   public void setExecutedSuccessfully(BasketItemProduct taskExecutedItem){
      // The item leaves the pending list even when the countdown is already 0, but it joins the
      // executed items only while a result is outstanding. Example: after setPendingItems(a, b)
      // the count is 2. Success for a leaves pending [b], executed [a] and a count of 1. One error
      // then brings the count to 0, so isExecuted returns true while b is still pending.
      pendingItems.remove(taskExecutedItem);
      if(tasksCount==0)return;
      executedItems.add(taskExecutedItem);
      tasksCount--;
   }

   public void setExecutedWithError(){
      if(tasksCount==0)return;
      tasksCount--;
   }

   public int getTaskId(){
      return taskId;
   }

   public synchronized boolean isExecuted(){
      return tasksCount == 0;
   }

   public void setTasksCount(int tasksCount) {
      this.tasksCount = tasksCount;
   }

   public void setStarted(boolean started) {
      isStarted = started;
   }

   public boolean isStarted() {
      return isStarted;
   }

   public Types getType() {
      return type;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof BasketTask)) return false;
      BasketTask that = (BasketTask) o;
      return (getTaskId() == that.getTaskId());
   }

   @Override
   public int hashCode() {
      return getTaskId();
   }
}
