/*
 * A node in a category tree that wraps one Category under a string insertion key and owns an
 * ordered list of child nodes. Lookups by insertion key, category id or product type id walk the
 * tree depth-first, checking the node itself before its children, and return the first match.
 * contain collects the leaf categories whose name has a word starting with a given text. Nodes
 * also carry view flags (petal, closed) and two positions that equals, hashCode and clone take
 * into account as their comments state.
 */
package dratalia.ru.auto3n.modules.app.models.data.collections;

import java.util.ArrayList;
import java.util.List;

import dratalia.ru.auto3n.modules.app.models.data.pojo.Category;

public class CategoryNode {
  private String mInsertionKey = null;
  private Category mCategory;
  private CategoryNode mParent = null;
  /**
   * True until a child is added through addSubCategory or addSubCategoryNode; setSubNodes does not
   * change it.
   */
  private boolean isPetal = true;
  private boolean isClosed = true;
  private List<CategoryNode> mSubNodes = new ArrayList<>();

  /**
   * Both positions start at -1 and are only stored and copied here.
   */
  private int subNodePosition = -1;
  private int reverseSubNodePosition = -1;

  public CategoryNode(String insertionKey, Category category) {
    mInsertionKey = insertionKey;
    mCategory = category;
  }

  /**
   * Only nodes without children test their own category. A name matches when any of its words
   * starts with subTitle, ignoring case: "Brake pads" with "pa" matches through "PADS". The
   * category is added once for each matching word, so it can appear more than once. Requires
   * non-null subTitle and category name.
   */
  public ArrayList<Category> contain(String subTitle) {
    ArrayList<Category> result = new ArrayList<>();
    ArrayList<Category> subResult;

    if (mCategory != null && (mSubNodes == null || mSubNodes.size() == 0)) {
      final String array[] = mCategory.name.toUpperCase().split(" ");
      for (String word : array) {
        if (word.contains(subTitle.toUpperCase()) && word.indexOf(subTitle.toUpperCase()) == 0) {
          result.add(mCategory);
        }
      }
      return result;
    }

    for (CategoryNode categoryNode : mSubNodes) {
      subResult = categoryNode.contain(subTitle);

      if (subResult != null && subResult.size() > 0) {
        result.addAll(subResult);
      }
    }

    return result;
  }

  /**
   * Marks the new category as not first level and as having a parent, and as third level when this
   * node's own category has a parent. The new node's parent link is left null.
   */
  public boolean addSubCategory(String insertionKey, Category category) {
    category.setFirstLevelCategory(false);
    category.setHasParent(true);

    if (getCategory().hasParent()) {
      category.setThirdLevelCategory(true);
    }

    if (mSubNodes.add(new CategoryNode(insertionKey, category))) {
      isPetal = false;
      return true;
    } else {
      return false;
    }
  }

  public boolean addSubCategoryNode(CategoryNode categoryNode) {
    if (mSubNodes.add(categoryNode)) {
      isPetal = false;
      return true;
    } else {
      return false;
    }
  }

  public CategoryNode getSubCategoryNode(final String insertionKey) {
    CategoryNode node;

    // Every visited node must have a non-null insertion key, because equals is called on the
    // node's own key.
    if (mInsertionKey.equals(insertionKey)) return this;

    for (CategoryNode subCategory : mSubNodes) {
      if ((node = subCategory.getSubCategoryNode(insertionKey)) != null) return node;
    }

    return null;
  }

  public CategoryNode getSubCategoryNodeById(final int id) {
    CategoryNode node;

    if (mCategory.getId() == id) return this;

    for (CategoryNode subCategory : mSubNodes) {
      if ((node = subCategory.getSubCategoryNodeById(id)) != null) return node;
    }

    return null;
  }

  /**
   * Returns 0 when neither this node nor any descendant has the key.
   */
  public int getProductIdByInsertionKey(final String insertionKey) {
    CategoryNode node;

    if (mInsertionKey.equals(insertionKey)) return mCategory.getProductTypeId();

    for (CategoryNode subCategory : mSubNodes) {
      if ((node = subCategory.getSubCategoryNode(insertionKey)) != null) {
        return node.getCategory().getProductTypeId();
      }
    }

    return 0;
  }

  /**
   * Matches product type ids, not category ids; getSubCategoryNodeById is the lookup by
   * Category.getId.
   */
  public Category getSubCategory(int pType) {
    Category category;

    if (mCategory.getProductTypeId() == pType) return mCategory;

    for (CategoryNode subCategory : mSubNodes) {
      if ((category = subCategory.getSubCategory(pType)) != null) {
        return category;
      }
    }

    return null;
  }

  public Category getSubCategory(final String insertionKey) {
    Category category;

    if (mInsertionKey.equals(insertionKey)) return mCategory;

    for (CategoryNode subCategory : mSubNodes) {
      if ((category = subCategory.getSubCategory(insertionKey)) != null) {
        return category;
      }
    }

    return null;
  }

  public List<CategoryNode> getSubCategoryNodes() {
    return mSubNodes;
  }

  public int getReverseSubNodePosition() {
    return reverseSubNodePosition;
  }

  public int getSubNodePosition() {
    return subNodePosition;
  }

  public Category getCategory() {
    return mCategory;
  }

  public CategoryNode getParent() {
    return mParent;
  }

  public boolean isClosed() {
    return isClosed;
  }

  public boolean isPetal() {
    return isPetal;
  }

  public String getInsertionKey() {
    return mInsertionKey;
  }

  public void setCategory(Category category) {
    mCategory = category;
  }

  public void setParent(CategoryNode parent) {
    mParent = parent;
  }

  public void setPetal(boolean petal) {
    isPetal = petal;
  }

  public void setClosed(boolean closed) {
    isClosed = closed;
  }

  /**
   * Replaces the children without recomputing isPetal or setting the parent links of the new
   * children.
   */
  public void setSubNodes(ArrayList<CategoryNode> subNodes) {
    mSubNodes = subNodes;
  }

  public void setSubNodePosition(int position) {
    subNodePosition = position;
  }

  public void setReverseSubNodePosition(int reverseSubNodePosition) {
    this.reverseSubNodePosition = reverseSubNodePosition;
  }

  /**
   * Insertion key and both positions are left out of equality. The parent is compared by its
   * category; sub-nodes are compared recursively.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    CategoryNode that = (CategoryNode)o;

    if (isPetal != that.isPetal) return false;
    if (isClosed != that.isClosed) return false;
    if (mParent != null ? that.mParent == null || (mParent.mCategory != null
        ? !mParent.mCategory.equals(that.mParent.mCategory) : that.mParent.mCategory != null)
        : that.mParent != null) return false;
    if (mCategory != null ? !mCategory.equals(that.mCategory) : that.mCategory != null) return false;

    return (mSubNodes != null ? mSubNodes.equals(that.mSubNodes) : that.mSubNodes == null);
  }

  @Override
  public int hashCode() {
    // Built from the same values equals compares: parent category, category, both flags and the
    // children. Insertion key and positions are left out, so equal nodes hash alike.
    int result = mParent != null && mParent.mCategory != null ? mParent.mCategory.hashCode() : 0;
    result = 31 * result + (mCategory != null ? mCategory.hashCode() : 0);
    result = 31 * result + (isPetal ? 1 : 0);
    result = 31 * result + (isClosed ? 1 : 0);
    result = 31 * result + (mSubNodes != null ? mSubNodes.hashCode() : 0);
    return result;
  }

  /**
   * Deep copy: the category and each sub-node are cloned recursively, the parent link is shared
   * (sub-node copies point to this copy), and both positions are carried over.
   */
  @Override
  public CategoryNode clone() {
    // Requires a non-null category, which is cloned for the copy.
    CategoryNode copy = new CategoryNode(mInsertionKey, mCategory.clone());

    if (mParent != null) copy.setParent(mParent);

    copy.setPetal(isPetal);
    copy.setClosed(isClosed);
    copy.setSubNodePosition(subNodePosition);
    copy.setReverseSubNodePosition(reverseSubNodePosition);

    if (mSubNodes != null) {
      final ArrayList<CategoryNode> collection = new ArrayList<>();
      for (CategoryNode categoryNode : mSubNodes) {
        final CategoryNode subCopy = categoryNode.clone();
        // Only a child whose parent link points at this node is pointed at the copy; any other
        // child copy keeps the parent it already had.
        if (categoryNode.mParent == this) subCopy.setParent(copy);
        collection.add(subCopy);
      }
      copy.setSubNodes(collection);
    }

    return copy;
  }
}
