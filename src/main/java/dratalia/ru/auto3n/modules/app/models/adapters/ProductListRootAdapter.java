/*
 * Serves as the shared base for product-list RecyclerView adapters. Each product row is followed
 * by its attribute rows and, when there are more attributes than shown, by a show-more/hide button
 * row. addAttributes expands a flat product list into that layout, decides how many attributes
 * each product shows while collapsed, and stores that limit on the product. Subclasses supply the
 * live row list through getDataSet and build single attribute rows through initAttribute. The
 * button holder's click handler then inserts or removes the extra rows in place, relying on the
 * layout addAttributes produced, and the positions of the last two products feed the animation
 * choice.
 */
package dratalia.ru.auto3n.modules.app.models.adapters;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import dratalia.ru.auto3n.R;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.ImageItem;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.ImageItemAdapter;
import dratalia.ru.auto3n.modules.app.controllers.interfaces.ProductAttributesListAnimatorInterface;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.DynamicAttributesViewHolder;
import dratalia.ru.auto3n.modules.app.controllers.pages.viewholders.product_list.USProductListProductViewHolder;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.product_list.ItemPLAttribute;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.product_list.ItemPLProduct;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.product_list.ItemPLShowAllButton;
import dratalia.ru.auto3n.modules.app.models.data.dto.views.product_list.ItemProductList;
import dratalia.ru.auto3n.modules.app.models.data.pojo.Product;
import dratalia.ru.auto3n.modules.app.utils.TextUtils;

public abstract class ProductListRootAdapter <T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ProductAttributesListAnimatorInterface, ImageItemAdapter {
    /**
     * Index of the most recent product row seen by addAttributes. penultProductPosition takes its
     * previous value each time a product is found, so the pair holds the indexes of the last two
     * products, and both keep their values between calls.
     */
    protected int lastProductPosition;
    protected int penultProductPosition;
    /**
     * Width handed to every attribute row holder when it is bound.
     */
    protected Float attributeWidth;

    /**
     * The live row list: every bind and click handler reads and mutates it by position.
     */
    protected abstract ArrayList<T> getDataSet();

    /**
     * Builds the row for the product's attribute at index i; onClick uses it to add the hidden
     * attributes when expanding.
     */
    protected abstract T initAttribute(Product product, int i);

    /**
     * Inserts each product's attribute rows and, when needed, a button row directly after the
     * product, mutating dataSet in place. Example: a collapsed product at index 4 with five
     * attributes and an ordinary last attribute gets limit 2, so attributes 0 and 1 land at 5 and
     * 6 and the button at 7. If the last attribute is a description entry, the limit is 1 and the
     * button lands at 6. The loop bound rereads dataSet.size() each pass, so it follows the
     * growing list.
     */
    protected void addAttributes(ArrayList<ItemProductList> dataSet){
        int maxAttritubes=2;
        for(int i=0;i<dataSet.size();i++){
            if(dataSet.get(i).getType()== ItemProductList.ItemType.PRODUCT){
                penultProductPosition=lastProductPosition;
                lastProductPosition=i;
                // Reset for every product so one product's limit never carries into the next.
                maxAttritubes=2;
                ItemPLProduct item=(ItemPLProduct) dataSet.get(i);

                Product product=item.getOemItem().getProduct();
                // A product with fewer than two attributes uses the default limit of two. Otherwise the
                // limit depends on whether the last or second-to-last attribute has one of the two
                // listed description names.
                if(product.getRawAttributes().size()>=2){
                    String last=product.getRawAttributes().get(product.getRawAttributes().size()-1).mName.toLowerCase();
                    if(last.equals("описание производителя") ||
                            last.equals("описание от производителя")){
                        maxAttritubes=1;
                    }
                    else{
                        String penult=product.getRawAttributes().get(product.getRawAttributes().size()-2).mName.toLowerCase();
                        if(penult.equals("описание производителя") ||
                                penult.equals("описание от производителя")){
                            maxAttritubes=2;
                        }
                    }
                }

                // onClick later reads this stored limit to find where the hidden attribute rows
                // start.
                product.saveMaxAttributes(maxAttritubes);
                int endIterIndex;
                // A product without attributes gets no rows and no button, and i is not advanced.
                if(!product.getRawAttributes().isEmpty()){

                    if(item.getState()== ItemPLShowAllButton.State.EXPANDED){
                        // i now points just past the product row, where its attributes go; an
                        // expanded product shows all of them.
                        i++;
                        endIterIndex=product.getRawAttributes().size()-1;
                    }
                    else{
                        i++;
                        if(product.getRawAttributes().size()>maxAttritubes){
                            endIterIndex=maxAttritubes-1;
                        }else{
                            endIterIndex=product.getRawAttributes().size()-1;
                        }
                    }
                    // Inserting from the highest index down at the same position i leaves the rows
                    // in order 0..endIterIndex.
                    for(int j=endIterIndex;j>=0;j--){
                        String name = product.getRawAttributes().get(j).getName();
                        String value = TextUtils.tryStringTrailingZerosFloatingValue(product.getRawAttributes().get(j).getValue());
                        dataSet.add(i, new ItemPLAttribute(name, value));
                    }

                    // The button goes right after the inserted rows: after all attributes when
                    // expanded, or after the first maxAttritubes when collapsed. Products within
                    // the limit get no button.
                    if(product.getRawAttributes().size()>maxAttritubes){
                        ItemPLShowAllButton item1=new ItemPLShowAllButton();
                        if(item.getState()== ItemPLShowAllButton.State.EXPANDED) {
                            item1.setState(ItemPLShowAllButton.State.EXPANDED);
                            dataSet.add(i+product.getRawAttributes().size(),item1);
                        }
                        else{
                            dataSet.add(i+maxAttritubes,item1);
                        }
                    }
                }
            }
        }
    }

    protected void bindProductVH(RecyclerView.ViewHolder holder, int position) {
        final ItemPLProduct item = (ItemPLProduct) getDataSet().get(position);
        ((USProductListProductViewHolder) holder).update(item);
    }

    protected void bindAttributeVH(RecyclerView.ViewHolder holder, int position) {
        DynamicAttributesViewHolder attributeHolder = (DynamicAttributesViewHolder) holder;
        // A row is last in its group when it ends the list or the next row is a product. The size
        // check comes first, so position+1 is never read past the end.
        boolean isLast = position == getDataSet().size() - 1 || getDataSet().get(position+1) instanceof ItemPLProduct;
        attributeHolder.doItem((ItemPLAttribute) getDataSet().get(position), attributeWidth,isLast);
    }

   protected void bindShowAllVH(RecyclerView.ViewHolder holder, int position) {
       ItemPLShowAllButton item = (ItemPLShowAllButton) getDataSet().get(position);
       ProductListShowAllButtonViewHolder buttonViewHolder = (ProductListShowAllButtonViewHolder) holder;

       // The button reads show more while collapsed and hide in any other state, so it must be
       // rebound after each state change.
       String text =item.getState()== ItemPLShowAllButton.State.COLLAPSED?
               holder.itemView.getContext().getString(R.string.string__view__product_list_page_fragment__product_item__show_more):
               holder.itemView.getContext().getString(R.string.string__view__product_list_page_fragment__product_item__hide);
       buttonViewHolder.showAll.setText(text);
    }



    /**
     * Holder for a retry row; the caller's click listener is attached once, at creation.
     */
    protected class ProductListTryAgainButtonViewHolder extends RecyclerView.ViewHolder {
        Button button;

        ProductListTryAgainButtonViewHolder(View itemView,  View.OnClickListener clickListener) {
            super(itemView);



            this.button = (Button) itemView.findViewById(R.id.id__view__product_list_page_fragment__try_again_button);
            button.setOnClickListener(clickListener);
        }
    }


    /**
     * Holder for the show-more/hide row; as an inner class it reaches the adapter's list and
     * notify methods directly.
     */
    protected class ProductListShowAllButtonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        Button showAll;

        ProductListShowAllButtonViewHolder(View itemView) {
            super(itemView);


            this.showAll = (Button) itemView.findViewById(R.id.id__id__view__product_list_page_fragment__product_item__state_changer_button);
            showAll.setOnClickListener(this);
        }

        @Override
        public void onClick(View v){
            // Toggles the owning product between expanded and collapsed, then inserts or removes
            // the attribute rows beyond the product's stored limit.
            int curPos = this.getAdapterPosition();
            ItemPLShowAllButton item = (ItemPLShowAllButton) getDataSet().get(curPos);
            if (item.getState() == ItemPLShowAllButton.State.COLLAPSED) {
                int ltPos=getAdapterPosition();
                // Walking back from the button reaches the owning product, since the button sits
                // after that product's attribute rows.
                while(!(getDataSet().get(ltPos) instanceof ItemPLProduct)){
                    ltPos--;
                }
                ItemPLProduct parent =  (ItemPLProduct) getDataSet().get(ltPos);
                parent.setState(ItemPLShowAllButton.State.EXPANDED);
                Product product = parent.getOemItem().getProduct();

                // Hidden attributes start at index getMaxAttributes() and go right after the
                // visible ones. Example: product at 10, limit 2, five attributes: rows 11 and 12
                // already exist, the new rows go to 13, 14 and 15, and the button moves from 13 to
                // 16.
                for (int i=product.getMaxAttributes();i<product.getRawAttributes().size();i++) {
                    getDataSet().add(ltPos+i+1, ProductListRootAdapter.this.initAttribute(product,i));
                    ProductListRootAdapter.this.notifyItemInserted(ltPos+i+1);
                }

                item.setState(ItemPLShowAllButton.State.EXPANDED);
                // Rebinding the button makes bindShowAllVH switch its text to match the new state.
                ProductListRootAdapter.this.notifyItemChanged(this.getAdapterPosition());
            } else {
                int ltPos=getAdapterPosition();
                while(!(getDataSet().get(ltPos) instanceof ItemPLProduct)){
                    ltPos--;
                }
                ItemPLProduct parent = (ItemPLProduct) getDataSet().get(ltPos);
                parent.setState(ItemPLShowAllButton.State.COLLAPSED);
                Product product = parent.getOemItem().getProduct();
                // First row past the visible attributes. Each removal shifts the next row into
                // this same index, so the loop deletes every extra row until the button reaches
                // it.
                ltPos=ltPos+product.getMaxAttributes()+1;
                while(!(getDataSet().get(ltPos) instanceof ItemPLShowAllButton)){
                    getDataSet().remove(ltPos);
                    ProductListRootAdapter.this.notifyItemRemoved(ltPos);
                }



                item.setState(ItemPLShowAllButton.State.COLLAPSED);
                ProductListRootAdapter.this.notifyItemChanged(this.getAdapterPosition());
            }
        }
    }
    
    
    @Override
    public boolean shouldUseAlternativeAnimation(View view) {
        // Reads the holder stored in the view's tag; a view without that tag never gets the
        // alternative animation.
        Object holderObj = view.getTag(R.id.tag_view_holder);
        if (holderObj instanceof RecyclerView.ViewHolder) {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) holderObj;
            // Rows after the second-to-last product, which is the last product's group, get the
            // alternative animation.
            if(holder.getAdapterPosition()>penultProductPosition){
                return true;
            }
        }
        return false;
    }


    @Override
    public ImageItem getImageItem(int position) {
        T item = this.getDataSet().get(position);
        if (item instanceof ImageItem) {
            return (ImageItem) item;
        } else {
            return null;
        }
    }
}
