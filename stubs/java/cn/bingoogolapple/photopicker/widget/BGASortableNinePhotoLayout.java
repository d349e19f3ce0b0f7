// Stand-in for cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout from
// BGAPhotoPicker (served only in a pre-androidx version): a three-column grid of up to
// maxItemCount photos, shown through BGAImage. When editable, each photo has a delete mark and a
// "+" cell follows the photos (if plusEnable and there is room); when also sortable, a long press
// drags a photo to another place. Taps go to the Delegate.
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

import cn.bingoogolapple.photopicker.imageloader.BGAImage;

public class BGASortableNinePhotoLayout extends RecyclerView {
    private static final int TYPE_PHOTO = 0;
    private static final int TYPE_PLUS = 1;

    private final ArrayList<String> photos = new ArrayList<>();
    private final PhotoAdapter adapter = new PhotoAdapter();
    private Delegate delegate;
    private int maxItemCount = 9;
    private boolean editable = true;
    private boolean plusEnable = true;
    private boolean sortable = true;

    public BGASortableNinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs reach only RecyclerView: unlike the library widget, which reads its bga_snpl_ XML
     * attributes (such as the maximum count, editable and sortable), this stub reads none, so a
     * layout file cannot change the defaults above and only the setters can.
     */
    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new GridLayoutManager(context, 3));
        setOverScrollMode(OVER_SCROLL_NEVER);
        setAdapter(adapter);
        new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, ViewHolder holder) {
                boolean movable = editable && sortable && holder.getItemViewType() == TYPE_PHOTO;
                int drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                return makeMovementFlags(movable ? drag : 0, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, ViewHolder from, ViewHolder to) {
                if (to.getItemViewType() != TYPE_PHOTO) {
                    return false;
                }
                int fromPosition = from.getAdapterPosition();
                int toPosition = to.getAdapterPosition();
                Collections.swap(photos, fromPosition, toPosition);
                adapter.notifyItemMoved(fromPosition, toPosition);
                if (delegate != null) {
                    delegate.onNinePhotoItemExchanged(BGASortableNinePhotoLayout.this, fromPosition, toPosition, photos);
                }
                return true;
            }

            @Override
            public void onSwiped(ViewHolder holder, int direction) {
            }
        }).attachToRecyclerView(this);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setMaxItemCount(int maxItemCount) {
        this.maxItemCount = maxItemCount;
        adapter.notifyDataSetChanged();
    }

    public int getMaxItemCount() {
        return maxItemCount;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        adapter.notifyDataSetChanged();
    }

    public void setPlusEnable(boolean plusEnable) {
        this.plusEnable = plusEnable;
        adapter.notifyDataSetChanged();
    }

    public void setSortable(boolean sortable) {
        this.sortable = sortable;
    }

    /** The photos shown, in their order (the list itself). */
    public ArrayList<String> getData() {
        return photos;
    }

    public void setData(ArrayList<String> data) {
        photos.clear();
        if (data != null) {
            photos.addAll(data);
        }
        adapter.notifyDataSetChanged();
    }

    public void addMoreData(ArrayList<String> data) {
        if (data != null) {
            photos.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    public void addLastItem(String photo) {
        photos.add(photo);
        adapter.notifyDataSetChanged();
    }

    public void removeItem(int position) {
        photos.remove(position);
        adapter.notifyDataSetChanged();
    }

    /** How many photos are shown (the "+" cell not counted). */
    public int getItemCount() {
        return photos.size();
    }

    private class PhotoAdapter extends Adapter<ViewHolder> {
        @Override
        public int getItemCount() {
            boolean plus = editable && plusEnable && photos.size() < maxItemCount;
            return photos.size() + (plus ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            return position < photos.size() ? TYPE_PHOTO : TYPE_PLUS;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            SquareFrame cell = new SquareFrame(context);
            int margin = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                    context.getResources().getDisplayMetrics()));
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, margin, margin, margin);
            cell.setLayoutParams(params);
            if (viewType == TYPE_PLUS) {
                // The "+" cell is a grey text label here, whereas the library draws a plus
                // drawable that can be set through its attributes.
                TextView plus = new TextView(context);
                plus.setText("+");
                plus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
                plus.setGravity(Gravity.CENTER);
                plus.setTextColor(Color.GRAY);
                plus.setBackgroundColor(Color.LTGRAY);
                cell.addView(plus, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
            } else {
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
                // The delete mark is a red "×" text label here, whereas the library shows a delete
                // drawable that can be set through its attributes.
                TextView delete = new TextView(context);
                delete.setText("×");
                delete.setTextColor(Color.WHITE);
                delete.setBackgroundColor(Color.RED);
                delete.setGravity(Gravity.CENTER);
                delete.setPadding(margin * 2, 0, margin * 2, 0);
                cell.addView(delete, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            }
            return new ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            final SquareFrame cell = (SquareFrame) holder.itemView;
            if (holder.getItemViewType() == TYPE_PLUS) {
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (delegate != null) {
                            delegate.onClickAddNinePhotoItem(BGASortableNinePhotoLayout.this, v,
                                    holder.getAdapterPosition(), photos);
                        }
                    }
                });
                return;
            }
            String photo = photos.get(position);
            BGAImage.display((ImageView) cell.getChildAt(0), photo, getWidth() / 3);
            View delete = cell.getChildAt(1);
            delete.setVisibility(editable ? VISIBLE : GONE);
            delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int at = holder.getAdapterPosition();
                    if (delegate != null && at != NO_POSITION) {
                        delegate.onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout.this, v, at, photos.get(at), photos);
                    }
                }
            });
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int at = holder.getAdapterPosition();
                    if (delegate != null && at != NO_POSITION) {
                        delegate.onClickNinePhotoItem(BGASortableNinePhotoLayout.this, v, at, photos.get(at), photos);
                    }
                }
            });
        }
    }

    /** A cell as tall as it is wide. */
    private static class SquareFrame extends FrameLayout {
        SquareFrame(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }

    public interface Delegate {
        void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position,
                ArrayList<String> models);

        void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position,
                String model, ArrayList<String> models);

        void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position,
                String model, ArrayList<String> models);

        void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition,
                int toPosition, ArrayList<String> models);
    }
}
