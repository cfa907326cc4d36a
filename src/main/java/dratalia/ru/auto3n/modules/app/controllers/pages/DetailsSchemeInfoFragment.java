/*
 * Shows the details of one vehicle unit: its attributes joined into one line, its full name, and
 * its scheme image. The unit, the image size and the screen width are looked up in the shared
 * DetailsSchemeInfoInitialDataSet by the int "SYNC" argument, so initData must run before
 * initViews. The image is loaded with Glide and scaled up to the screen width when it is narrower.
 * The back button posts PS_ROOT_POP_BACK_STACK to the root handler. Pausing clears
 * DetailsSchemeFragment.isSomethingClicked, and destroying the fragment resets the status bar
 * color.
 */
package dratalia.ru.auto3n.modules.app.controllers.pages;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.handlers.RootActivityHandler;
import dratalia.ru.auto3n.modules.app.enums.PageStates;
import dratalia.ru.auto3n.modules.app.models.data.collections.VehicleUnit;
import dratalia.ru.auto3n.modules.app.models.data.pojo.initial_data_sets.DetailsSchemeInfoInitialDataSet;
import dratalia.ru.auto3n.modules.app.utils.UIModificationUtil;

/**
 * Фрагмент для Сведения об узле
 */
public class DetailsSchemeInfoFragment extends Fragment implements View.OnClickListener {


  /**
   * Image size taken from the data set, not from the loaded bitmap. If either value is 0, the
   * image is not loaded.
   */
  private int imageWidth;
  private int imageHeight;
  private int screenWidth;
  private VehicleUnit mVehicleUnit;

  private RootActivityHandler rootHandler;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    rootHandler = RootActivityHandler.getInstance(getFragmentManager());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.details_scheme_page_fragment_scheme_info, container, false);

    initData();
    initViews(root);

    return root;
  }

  private void initViews(View root) {
    ImageButton back = root.findViewById(R.id.id_back_button);
    TextView title = root.findViewById(R.id.id_title);
    TextView subhead = root.findViewById(R.id.id__details_scheme_page_fragment_scheme_info__subhead);
    TextView info = root.findViewById(R.id.id__details_scheme_page_fragment_scheme_info__info);

    if (mVehicleUnit != null && mVehicleUnit.getAttributes() != null && !mVehicleUnit.getAttributes().isEmpty()) {
      // Example: the attributes (name "Size", value "10") and (null, "M6") give "Size 10; M6".
      String str = "";
      for (int i = 0; i < mVehicleUnit.getAttributes().size(); i++) {
        String name = mVehicleUnit.getAttributes().get(i).getName();
        // An attribute with a null name contributes only its value.
        if (name != null) str = str.concat(name).concat(" ");
        str = str.concat(mVehicleUnit.getAttributes().get(i).getValue());
        // "; " goes between entries and is not added after the last one.
        if (i < mVehicleUnit.getAttributes().size() - 1) str = str.concat("; ");
      }
      // Collapses each run of whitespace into one space, then each run of semicolons into one
      // semicolon.
      str = str.replaceAll("\\s+", " ");
      str = str.replaceAll("[;]+", ";");
      str = str.replaceAll("\n", " ");

      info.setText(str); // добавляем описание
    } else {
      info.setVisibility(View.GONE);
    }

    if (mVehicleUnit != null)
      subhead.setText(mVehicleUnit.getFullName(getContext())); // добавляем имя узла в шапку

    title.setText(getString(R.string.string__details_scheme_page_fragment_scheme_info_header));
    back.setOnClickListener(this);

    ImageView scheme = root.findViewById(R.id.id__details_scheme_page_fragment_scheme_info__scheme);

    // The scheme is loaded only when there is a unit, both stored dimensions are nonzero, and a
    // context is available.
    if (mVehicleUnit != null && imageWidth != 0 && imageHeight != 0 && getContext() != null) {
      Glide.with(getContext())
          .asBitmap()
          .load(mVehicleUnit.getImage())
          .into(new SimpleTarget<Bitmap>() {       //подстраиваем размеры под экран
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
              // Scaling uses the stored dimensions. For example, a width of 540, a height of 800
              // and a screen width of 1080 give a scale of 2.0 and a bitmap of 1080 x 1600. The
              // compound assignments convert the products back to int by truncation.
              if (imageWidth < screenWidth) {
                Log.i("DetailsSchemeInfoFragment", "image is too small");
                double scale = (double) screenWidth / imageWidth;

                imageWidth *= scale;
                imageHeight *= scale;

                // Passing false disables filtering, so the enlarged bitmap uses nearest-neighbour
                // sampling.
                Bitmap scaled = Bitmap.createScaledBitmap(resource, imageWidth, imageHeight, false);
                scheme.setImageBitmap(scaled);
              } else {
                scheme.setImageBitmap(resource);
              }
            }
          });
    }
  }

  private void initData() {
    Bundle receivedBundle = getArguments();
    if (receivedBundle != null) {
      DetailsSchemeInfoInitialDataSet dataSet = DetailsSchemeInfoInitialDataSet.getInstance();
      // getInt returns 0 when "SYNC" is absent, and 0 is then used as the key.
      int key = receivedBundle.getInt("SYNC");

      screenWidth = dataSet.getScreenWidth(key);
      imageHeight = dataSet.getImageHeight(key);
      imageWidth = dataSet.getImageWidth(key);
      mVehicleUnit = dataSet.getVehicleUnit(key);
    }
  }

  @Override
  public void onClick(View view) {
    getOnePageBack();
  }

  private void getOnePageBack() {
      Message events = new Message();
      events.what = PageStates.PS_ROOT_POP_BACK_STACK;
      rootHandler.sendMessage(events);
  }

  @Override
  public void onPause() {
    super.onPause();
    // Clears the shared static flag whenever this page is paused.
    DetailsSchemeFragment.isSomethingClicked = false;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Sets the activity's status bar color when this fragment is destroyed.
    UIModificationUtil.setStatusBarColor(getActivity(), R.color.color__background_11);
  }
}
