/*
 * Assembles the main information section of the shop page from five included sub-layouts: address
 * with map, email, phones, WhatsApp and work time. bind finds each included view by id in that
 * order and passes it to that section's own bind, so the result is a tree of bindings rooted at
 * this LinearLayout. A missing included view makes bind throw a NullPointerException naming it. A
 * missing view inside a section is reported by that section's own bind instead. AaShopBinding
 * reaches this class by calling bind on its included main information view.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

/**
 * Layout with shop contacts and other information.
 */
public final class AaShopMainInformationBinding implements ViewBinding {
  
  /**
   * Root block.
   */
  private final LinearLayout rootView;
  
  /**
   * Shop address with map.
   */
  public final AaShopAddressWithMapBinding layoutShopAddressWithMapBlock;
  
  /**
   * Shop email.
   */
  public final AaShopEmailBinding layoutShopEmailBlock;
  
  /**
   * Shop contacts.
   */
  public final AaShopPhonesBinding layoutShopPhonesBlock;
  
  /**
   * Shop Whatsapp.
   */
  public final AaShopWhatsappBinding layoutShopWhatsappBlock;
  
  /**
   * Shop work time.
   */
  public final AaShopWorkTimeBinding layoutShopWorkTimeBlock;
  
  /**
   * Private; bind supplies all five nested bindings after building each one.
   */
  private AaShopMainInformationBinding(@NonNull LinearLayout rootView,
      @NonNull AaShopAddressWithMapBinding layoutShopAddressWithMapBlock,
      @NonNull AaShopEmailBinding layoutShopEmailBlock,
      @NonNull AaShopPhonesBinding layoutShopPhonesBlock,
      @NonNull AaShopWhatsappBinding layoutShopWhatsappBlock,
      @NonNull AaShopWorkTimeBinding layoutShopWorkTimeBlock) {
    this.rootView = rootView;
    this.layoutShopAddressWithMapBlock = layoutShopAddressWithMapBlock;
    this.layoutShopEmailBlock = layoutShopEmailBlock;
    this.layoutShopPhonesBlock = layoutShopPhonesBlock;
    this.layoutShopWhatsappBlock = layoutShopWhatsappBlock;
    this.layoutShopWorkTimeBlock = layoutShopWorkTimeBlock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaShopMainInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaShopMainInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters. addView runs only if
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.aa_shop_main_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup and nested bind alternate, so each section is bound before the next one is searched. If
   * the email view is missing, the address section has already been bound, and that work is
   * discarded when the exception is thrown.
   */
  @NonNull
  public static AaShopMainInformationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.layoutShopAddressWithMapBlock;
      View layoutShopAddressWithMapBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutShopAddressWithMapBlock == null) {
        break missingId;
      }
      AaShopAddressWithMapBinding binding_layoutShopAddressWithMapBlock = AaShopAddressWithMapBinding.bind(layoutShopAddressWithMapBlock);

      id = R.id.layoutShopEmailBlock;
      View layoutShopEmailBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutShopEmailBlock == null) {
        break missingId;
      }
      // AaShopEmailBinding.bind requires a shopEmail child and casts the found view to
      // LinearLayout, so it can throw a NullPointerException or a ClassCastException of its own.
      AaShopEmailBinding binding_layoutShopEmailBlock = AaShopEmailBinding.bind(layoutShopEmailBlock);

      id = R.id.layoutShopPhonesBlock;
      View layoutShopPhonesBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutShopPhonesBlock == null) {
        break missingId;
      }
      AaShopPhonesBinding binding_layoutShopPhonesBlock = AaShopPhonesBinding.bind(layoutShopPhonesBlock);

      id = R.id.layoutShopWhatsappBlock;
      View layoutShopWhatsappBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutShopWhatsappBlock == null) {
        break missingId;
      }
      AaShopWhatsappBinding binding_layoutShopWhatsappBlock = AaShopWhatsappBinding.bind(layoutShopWhatsappBlock);

      id = R.id.layoutShopWorkTimeBlock;
      View layoutShopWorkTimeBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutShopWorkTimeBlock == null) {
        break missingId;
      }
      AaShopWorkTimeBinding binding_layoutShopWorkTimeBlock = AaShopWorkTimeBinding.bind(layoutShopWorkTimeBlock);

      // Reached only after all five sections are bound. The cast requires the root to be a
      // LinearLayout.
      return new AaShopMainInformationBinding((LinearLayout) rootView,
          binding_layoutShopAddressWithMapBlock, binding_layoutShopEmailBlock,
          binding_layoutShopPhonesBlock, binding_layoutShopWhatsappBlock,
          binding_layoutShopWorkTimeBlock);
    }
    // Turns the saved id back into a resource name, so the message shows which included section is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
