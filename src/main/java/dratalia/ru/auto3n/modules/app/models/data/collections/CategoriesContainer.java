/*
 * Holds the root CategoryNode trees and lets callers find nodes or categories by insertion key, id
 * or product type id, each through a depth-first search of every root in turn. backup stores a
 * deep copy of the roots in a buffer; toDefault replaces the roots with a fresh copy of that
 * buffer; contain searches the buffer and not the current roots. So backup must run before
 * toDefault or contain do anything useful.
 */
package dratalia.ru.auto3n.modules.app.models.data.collections;

import java.util.ArrayList;
import java.util.List;

import dratalia.ru.auto3n.modules.app.models.data.pojo.Category;

public class CategoriesContainer {

  private List<CategoryNode> mCategories = new ArrayList<>();
  /**
   * Snapshot made by backup. It starts empty, so toDefault does nothing and contain returns an
   * empty list until backup has run.
   */
  private List<CategoryNode> mBuffer = new ArrayList<>();
  public boolean isInitiating;

  public CategoriesContainer() {
  }

  public CategoriesContainer(ArrayList<CategoryNode> categories) {
    mCategories = categories;
  }

  public boolean addCategoryNode(CategoryNode categoryNode) {
    return mCategories.add(categoryNode);
  }

  /**
   * The first match in root order wins, even if later trees hold the same key.
   */
  public CategoryNode getCategoryNode(final String insertionKey) {
    CategoryNode node;

    if (insertionKey == null) return null;

    for (CategoryNode categoryNode : mCategories) {
      node = categoryNode.getSubCategoryNode(insertionKey);
      if (node != null) return node;
    }

    return null;
  }

  public CategoryNode getCategoryNodeById(final int id) {
    CategoryNode node;

    if (id < 0) return null;

    for (CategoryNode categoryNode : mCategories) {
      node = categoryNode.getSubCategoryNodeById(id);
      if (node != null) return node;
    }

    return null;
  }

  /**
   * Returns 0 for a null key or when no node matches, so 0 serves as "not found".
   */
  public int getProductIdByInsertionKey(String insertionKey) {
    Category category;

    if (insertionKey == null) return 0;

    for (CategoryNode categoryNode : mCategories) {
      category = categoryNode.getSubCategory(insertionKey);
      if (category != null) return category.getProductTypeId();
    }

    return 0;
  }

  /**
   * The argument is matched against each category's product type id through
   * CategoryNode.getSubCategory(int), not against Category.getId. An argument of 0 returns null at
   * once.
   */
  public Category getCategory(int id) {
    Category category;

    if (id == 0) return null;

    for (CategoryNode categoryNode : mCategories) {
      category = categoryNode.getSubCategory(id);
      if (category != null) return category;
    }

    return null;
  }

  /**
   * Each root is cloned, so later changes to the live trees do not reach the snapshot. Nothing
   * happens for an empty tree, which leaves any earlier snapshot in place.
   */
  public void backup() {
    if (mCategories == null || mCategories.size() == 0) return;

    List<CategoryNode> collection = new ArrayList<>();
    for (CategoryNode categoryNode : mCategories) {
      collection.add(categoryNode.clone());
    }

    mBuffer = new ArrayList<>(collection);
  }

  /**
   * Restores clones and not the buffered nodes themselves. The buffer stays untouched, so
   * toDefault can run any number of times after one backup.
   */
  public void toDefault() {
    if (mBuffer == null || mBuffer.size() == 0) return;

    List<CategoryNode> collection = new ArrayList<>();
    for (CategoryNode categoryNode : mBuffer) {
      collection.add(categoryNode.clone());
    }

    mCategories = new ArrayList<>(collection);
  }

  /**
   * Merges the word-prefix matches of each buffered tree, in tree order.
   */
  public ArrayList<Category> contain(String subTitle) {
    if (mBuffer == null) return null;

    ArrayList<Category> subResult;
    ArrayList<Category> result = new ArrayList<>();

    for (CategoryNode categoryNode : mBuffer) {
      subResult = categoryNode.contain(subTitle);
      if (subResult != null && subResult.size() > 0) {
        result.addAll(subResult);
      }
    }

    return result;
  }

  public List<CategoryNode> getRootCategories() {
    return mCategories;
  }

  public void setCategories(List<CategoryNode> categories) {
    mCategories = categories;
  }
}
