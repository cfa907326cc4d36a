/*
 * Gives typed access to nine child views: eight FrameLayouts and one LinearLayout. Unlike the
 * other bindings here, inflate requires a parent and inflates the layout straight into it. It then
 * binds with that parent as the root, so getRoot returns the parent itself rather than a view
 * created for this binding. bind resolves each child by ID in order and throws naming the first
 * one missing.
 */
package dratalia.ru.auto3n.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dratalia.ru.auto3n.R;

@SuppressWarnings("ALL")
public final class ElementToBasketBinding implements ViewBinding {
  /**
   * Held as a plain View because bind accepts any view as root and never casts it.
   */
  private final View rootView;

  public final FrameLayout addFrame;

  public final LinearLayout counterFrame;

  public final FrameLayout counterMinus;

  public final FrameLayout counterPlus;

  public final FrameLayout replaceFrame;

  public final FrameLayout returnFrame;

  public final FrameLayout seePricesFrame;

  public final FrameLayout toBasketContent;

  public final FrameLayout toBasketProgress;

  private ElementToBasketBinding(View rootView, FrameLayout addFrame, LinearLayout counterFrame,
      FrameLayout counterMinus, FrameLayout counterPlus, FrameLayout replaceFrame,
      FrameLayout returnFrame, FrameLayout seePricesFrame, FrameLayout toBasketContent,
      FrameLayout toBasketProgress) {
    this.rootView = rootView;
    this.addFrame = addFrame;
    this.counterFrame = counterFrame;
    this.counterMinus = counterMinus;
    this.counterPlus = counterPlus;
    this.replaceFrame = replaceFrame;
    this.returnFrame = returnFrame;
    this.seePricesFrame = seePricesFrame;
    this.toBasketContent = toBasketContent;
    this.toBasketProgress = toBasketProgress;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ElementToBasketBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // The layout is always added to parent, so a null parent is rejected up front with this
    // message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's content to parent. Its return value is not
    // kept, and parent is what gets bound.
    inflater.inflate(R.layout.element_to_basket, parent);
    return bind(parent);
  }

  public static ElementToBasketBinding bind(View rootView) {
    // Resolves each required child view; the first missing one is reported by its ID.
    int id;
    // Nine lookups run in field order, and a break leaves id on the missing view. For example, it
    // holds R.id.counterPlus if addFrame, counterFrame and counterMinus were found, and the
    // remaining five lookups are skipped.
    missingId: {
      id = R.id.addFrame;
      FrameLayout addFrame = ViewBindings.findChildViewById(rootView, id);
      if (addFrame == null) {
        break missingId;
      }

      id = R.id.counterFrame;
      LinearLayout counterFrame = ViewBindings.findChildViewById(rootView, id);
      if (counterFrame == null) {
        break missingId;
      }

      id = R.id.counterMinus;
      FrameLayout counterMinus = ViewBindings.findChildViewById(rootView, id);
      if (counterMinus == null) {
        break missingId;
      }

      id = R.id.counterPlus;
      FrameLayout counterPlus = ViewBindings.findChildViewById(rootView, id);
      if (counterPlus == null) {
        break missingId;
      }

      id = R.id.replaceFrame;
      FrameLayout replaceFrame = ViewBindings.findChildViewById(rootView, id);
      if (replaceFrame == null) {
        break missingId;
      }

      id = R.id.returnFrame;
      FrameLayout returnFrame = ViewBindings.findChildViewById(rootView, id);
      if (returnFrame == null) {
        break missingId;
      }

      id = R.id.seePricesFrame;
      FrameLayout seePricesFrame = ViewBindings.findChildViewById(rootView, id);
      if (seePricesFrame == null) {
        break missingId;
      }

      id = R.id.toBasket_content;
      FrameLayout toBasketContent = ViewBindings.findChildViewById(rootView, id);
      if (toBasketContent == null) {
        break missingId;
      }

      id = R.id.toBasketProgress;
      FrameLayout toBasketProgress = ViewBindings.findChildViewById(rootView, id);
      if (toBasketProgress == null) {
        break missingId;
      }

      // No cast is needed here, because rootView is stored as the View it was passed as.
      return new ElementToBasketBinding(rootView, addFrame, counterFrame, counterMinus, counterPlus, replaceFrame, returnFrame, seePricesFrame, toBasketContent, toBasketProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
