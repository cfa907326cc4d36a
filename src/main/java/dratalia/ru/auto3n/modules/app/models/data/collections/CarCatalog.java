/*
 * Holds one car catalog: brand, code, name and image, plus a feature list that decides which
 * searches apply and a list of extensions, each with named fields. getName prefers the text of an
 * attached prediction over the stored name. Catalogs are copied with clone and passed through an
 * Android Bundle with the static saveToBundle and loadFromBundle pair, which must agree on the key
 * names.
 */
package dratalia.ru.auto3n.modules.app.models.data.collections;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import dratalia.ru.auto3n.modules.app.enums.SearchTypes;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.LAutocompletePrediction;

public class CarCatalog {
  /**
   * The three feature strings that getSearchType and hasParametersSearch look for in the feature
   * list.
   */
  public static final String VIN_SEARCH = "vinsearch";
  public static final String FRAME_SEARCH = "framesearch";
  public static final String PARAMS_SEARCH = "wizardsearch2";

  private String mBrand, mCode, mName, mImage;
  private List<String> mFeatures;
  private List<CarCatalogExtension> mExtensions;
  /**
   * Starts true. It is copied by clone, but the bundle methods do not store it, so a catalog from
   * loadFromBundle has it true.
   */
  private boolean hasModels = true;
  private LAutocompletePrediction prediction;

  public CarCatalog() {
  }

  public CarCatalog(String brand, String code, String name, String image) {
    mBrand = brand;
    mCode = code;
    mName = name;
    mImage = image;
  }

  public CarCatalog(List<String> features, List<CarCatalogExtension> extensions) {
    mFeatures = features;
    mExtensions = extensions;
  }

  public LAutocompletePrediction getPrediction() {
    return prediction;
  }

  public void setPrediction(LAutocompletePrediction prediction) {
    this.prediction = prediction;
  }

  public boolean hasModels() {
    return hasModels;
  }

  public void setHasModels(boolean hasModels) {
    this.hasModels = hasModels;
  }

  public String getBrand() {
    return mBrand;
  }

  public String getCode() {
    return mCode;
  }

  /**
   * When a prediction is set, its text wins over mName. The bundle keeps this returned value under
   * the name key, so a reloaded catalog has the prediction text as its plain name.
   */
  public String getName() {
    return prediction != null ? prediction.getText() : mName;
  }

  public String getImage() {
    return mImage;
  }

  public List<String> getFeatures() {
    return mFeatures;
  }

  public List<CarCatalogExtension> getExtensions() {
    return mExtensions;
  }

  /**
   * Without features, or with neither search feature, the result is VIN_FRAME. For example,
   * features ["vinsearch"] give VIN, ["framesearch"] give FRAME, and both together give VIN_FRAME.
   */
  public SearchTypes getSearchType() {
    SearchTypes searchTypes = SearchTypes.VIN_FRAME;

    if (mFeatures != null) {
      if (mFeatures.contains(VIN_SEARCH) && mFeatures.contains(FRAME_SEARCH)) {
        searchTypes = SearchTypes.VIN_FRAME;
      } else if (mFeatures.contains(VIN_SEARCH)) {
        searchTypes = SearchTypes.VIN;
      } else if (mFeatures.contains(FRAME_SEARCH)) {
        searchTypes = SearchTypes.FRAME;
      }
    }

    return searchTypes;
  }

  /**
   * False when the feature list is null.
   */
  public boolean hasParametersSearch() {
    return (mFeatures != null && mFeatures.contains(PARAMS_SEARCH));
  }

  public void setBrand(String brand) {
    mBrand = brand;
  }

  public void setCode(String code) {
    mCode = code;
  }

  public void setName(String name) {
    mName = name;
  }

  public void setImage(String image) {
    mImage = image;
  }

  public void setFeatures(List<String> features) {
    mFeatures = features;
  }

  public void setExtensions(List<CarCatalogExtension> extensions) {
    mExtensions = extensions;
  }

  /**
   * Returns false for a null list or a null argument. Otherwise it removes the first equal entry
   * and reports whether one was found.
   */
  public boolean rmFeature(String feature) {
    if (mFeatures == null || feature == null) return false;

    return mFeatures.remove(feature);
  }

  public boolean rmExtension(CarCatalogExtension extension) {
    if (mExtensions == null || extension == null) return false;

    return mExtensions.remove(extension);
  }

  /**
   * Creates the list on first use, so adding works on a catalog built without features. Duplicates
   * are not checked.
   */
  public void addFeature(String feature) {
    if (mFeatures == null) mFeatures = new ArrayList<>();

    mFeatures.add(feature);
  }

  public void addExtension(CarCatalogExtension extension) {
    if (mExtensions == null) mExtensions = new ArrayList<>();

    mExtensions.add(extension);
  }

  @Override
  public CarCatalog clone() throws CloneNotSupportedException {
    final CarCatalog copy = new CarCatalog();

    copy.setBrand(mBrand);
    copy.setImage(mImage);
    copy.setName(mName);
    copy.setCode(mCode);
    copy.setHasModels(hasModels);

    if (mExtensions != null) copy.setExtensions((List<CarCatalogExtension>) ((ArrayList) mExtensions).clone());
    if (mFeatures != null) copy.setFeatures((List<String>)((ArrayList) mFeatures).clone());

    return copy;
  }

  @Override
  public String toString() {
    return "CarCatalog (brand: " + mBrand + ", code: " + mCode + ", name: " + mName + ")";
  }

  /**
   * Does nothing when either argument is null, and returns the bundle it was given. Each extension
   * i is stored under three keys ending in i, starting from 0 with no gaps, which is the layout
   * loadFromBundle reads back.
   */
  public static Bundle saveToBundle(Bundle bundle, CarCatalog catalog) {
    if (bundle != null && catalog != null) {
      final Gson gson = new Gson();
      final List<CarCatalogExtension> extensions = catalog.getExtensions();

      if (extensions != null) {
        for (int i = 0; i < extensions.size(); i++) {
          final CarCatalogExtension extension = extensions.get(i);

          bundle.putString("CAR_CATALOG_EXTENSION_NAME_KEY" + i, extension.getName());
          bundle.putString("CAR_CATALOG_EXTENSION_OPERATION_NAME_KEY" + i, extension.getOperationName());
          // Each extension's field list is kept as JSON text, because a Bundle has no slot for a
          // list of these objects.
          bundle.putString("CAR_CATALOG_EXTENSION_FIELDS_KEY" + i, gson.toJson(extension.getFields()));
        }
      }

      final List<String> features = catalog.getFeatures();
      if (features != null) {
        // The cast needs the features to be an ArrayList, or it throws ClassCastException.
        bundle.putStringArrayList("CAR_CATALOG_FEATURES", (ArrayList<String>) features);
      }

      bundle.putString("CAR_CATALOG_BRAND",  catalog.getBrand());
      bundle.putString("CAR_CATALOG_NAME",  catalog.getName());
      // putString records the key even when the code is null, so loadFromBundle still finds a
      // catalog.
      bundle.putString("CAR_CATALOG_CODE",  catalog.getCode());
      bundle.putString("CAR_CATALOG_IMAGE",  catalog.getImage());
    }

    return bundle;
  }

  /**
   * Returns null when the bundle is null or lacks the code key. On success the extension list is
   * never null; it is empty when no indexed keys exist.
   */
  public static CarCatalog loadFromBundle(Bundle bundle) {
    if (bundle != null && bundle.containsKey("CAR_CATALOG_CODE")) {
      final Gson gson = new Gson();
      // The TypeToken keeps the generic element type, so Gson builds ExtensionField objects and
      // not maps. A field list saved as null comes back as JSON null, which gives null.
      final Type fieldsType = new TypeToken<List<CarCatalogExtension.ExtensionField>>(){}.getType();
      final List<CarCatalogExtension> extensions = new ArrayList<>();

      // Extensions are stored under indexed keys until the first missing index
      for (int i = 0; bundle.get("CAR_CATALOG_EXTENSION_NAME_KEY" + i) != null; i++) {
        final String name = bundle.getString("CAR_CATALOG_EXTENSION_NAME_KEY" + i);
        final String operationName = bundle.getString("CAR_CATALOG_EXTENSION_OPERATION_NAME_KEY" + i);
        final List<CarCatalogExtension.ExtensionField> fields = gson.fromJson(bundle.getString("CAR_CATALOG_EXTENSION_FIELDS_KEY" + i), fieldsType);
        final CarCatalogExtension extension = new CarCatalogExtension(name, fields);

        extension.setOperationName(operationName);
        extensions.add(extension);
      }

      final ArrayList<String> features = bundle.getStringArrayList("CAR_CATALOG_FEATURES");
      final String name = bundle.getString("CAR_CATALOG_NAME");
      final String brand = bundle.getString("CAR_CATALOG_BRAND");
      final String code = bundle.getString("CAR_CATALOG_CODE");
      final String image = bundle.getString("CAR_CATALOG_IMAGE");
      // The prediction and hasModels are not restored, so getName returns the stored name, which
      // was saved through getName.
      final CarCatalog catalog = new CarCatalog(brand, code, name, image);

      catalog.setFeatures(features);
      catalog.setExtensions(extensions);

      return catalog;
    }

    return null;
  }

  /**
   * One extension of a catalog: a name, an operation name and an ordered list of input fields.
   * Only the fields list is created lazily.
   */
  public static class CarCatalogExtension {
    private String mName;
    private String mOperationName;
    private List<ExtensionField> mFields;

    public CarCatalogExtension() {
    }

    public CarCatalogExtension(String name, List<ExtensionField> fields) {
      mName = name;
      mFields = fields;
    }

    public String getOperationName() {
      return mOperationName;
    }

    public void setOperationName(String operationName) {
      mOperationName = operationName;
    }

    public String getName() {
      return mName;
    }

    public List<ExtensionField> getFields() {
      return mFields;
    }

    public void setName(String name) {
      mName = name;
    }

    public void setFields(List<ExtensionField> fields) {
      mFields = fields;
    }

    /**
     * Creates the list on first use, like addFeature; rmField returns false while the list is
     * null.
     */
    public void addField(ExtensionField field) {
      if (mFields == null) mFields = new ArrayList<>();

      mFields.add(field);
    }

    public boolean rmField(ExtensionField field) {
      if (mFields == null) return false;

      return mFields.remove(field);
    }

    /**
     * One named input field with a pattern string and a description; none of these values are
     * checked.
     */
    public static class ExtensionField {
      private String mName;
      private String mPattern;
      private String mDescription;

      public ExtensionField() {
      }

      public ExtensionField(String name, String pattern) {
        mName = name;
        mPattern = pattern;
      }

      public String getName() {
        return mName;
      }

      public String getPattern() {
        return mPattern;
      }

      public void setName(String name) {
        mName = name;
      }

      public void setPattern(String pattern) {
        mPattern = pattern;
      }

      public String getDescription() {
        return mDescription;
      }

      public void setDescription(String description) {
        mDescription = description;
      }
    }
  }
}
