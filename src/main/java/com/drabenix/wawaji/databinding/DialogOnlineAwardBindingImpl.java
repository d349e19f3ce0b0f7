/*
 * Builds the concrete binding for dialog_online_award. The public constructor maps twenty-five
 * slots, where slot 0 is the root and slot 1 is the close button, and forwards twenty-four of them
 * to the parent. It then requests a full rebind. The one variable, a CloseHandler, arrives through
 * setVariable or setHandlers, which mark the handler flag and request a rebind. executeBindings
 * takes the flags under the lock and, when either flag is set, wraps the handler in a reused
 * HandlerClickListener and attaches it to the close button. A null handler removes the listener.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.mvp.view.dialog.OnlineAwardDialog;

public class DialogOnlineAwardBindingImpl extends DialogOnlineAwardBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 2 to 24 are keyed by id. Slot 1 is absent, so the close button is not located through
   * this table. The highest slot, 24, is why mapBindings is asked for 25.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.online_jp_player, 2);
    sViewsWithIds.put(R.id.online_jp_player_cover, 3);
    sViewsWithIds.put(R.id.layout_online1, 4);
    sViewsWithIds.put(R.id.online_light1, 5);
    sViewsWithIds.put(R.id.online_star1, 6);
    sViewsWithIds.put(R.id.online_crown1, 7);
    sViewsWithIds.put(R.id.online_avatar1, 8);
    sViewsWithIds.put(R.id.online_label1, 9);
    sViewsWithIds.put(R.id.online_jp_label1, 10);
    sViewsWithIds.put(R.id.layout_online2, 11);
    sViewsWithIds.put(R.id.online_light2, 12);
    sViewsWithIds.put(R.id.online_star2, 13);
    sViewsWithIds.put(R.id.online_crown2, 14);
    sViewsWithIds.put(R.id.online_avatar2, 15);
    sViewsWithIds.put(R.id.online_label2, 16);
    sViewsWithIds.put(R.id.online_jp_label2, 17);
    sViewsWithIds.put(R.id.layout_online3, 18);
    sViewsWithIds.put(R.id.online_light3, 19);
    sViewsWithIds.put(R.id.online_star3, 20);
    sViewsWithIds.put(R.id.online_crown3, 21);
    sViewsWithIds.put(R.id.online_avatar3, 22);
    sViewsWithIds.put(R.id.online_label3, 23);
    sViewsWithIds.put(R.id.online_jp_label3, 24);
  }
  @NonNull
  private final LinearLayout rootLayout;
  /**
   * Created lazily on the first rebind with a non-null handler and reused afterward, so changing
   * handlers swaps its target rather than allocating a new listener.
   */
  @Nullable
  private DialogOnlineAwardBindingImpl.HandlerClickListener listener;

  /* flag mapping
      flag 0 (0x1L): handlers
      flag 1 (0x2L): null
    flag mapping end*/
  private long dirtyFlags = -1;
  public DialogOnlineAwardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }
  private DialogOnlineAwardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 becomes closeButton. Slots 2 and 3 become jpPlayer and jpPlayerCover. Each online set
    // of views uses seven consecutive slots: 4 to 10, 11 to 17 and 18 to 24.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.FrameLayout) bindings[4]
        , (android.widget.FrameLayout) bindings[11]
        , (android.widget.FrameLayout) bindings[18]
        , (com.drabenix.wawaji.widget.CircleImageView) bindings[8]
        , (com.drabenix.wawaji.widget.CircleImageView) bindings[15]
        , (com.drabenix.wawaji.widget.CircleImageView) bindings[22]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[21]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[24]
        , (com.drabenix.wawaji.widget.LotoNodePlayerView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[23]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[20]
        );
    // The close button's tag is cleared, as is the root's. setRootTag then stores this binding on
    // the root.
    this.closeButton.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks everything dirty, so the first executeBindings attaches or clears the close listener
    // even if no handler was ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-rebind flag. It is distinct from 0x1 so that a handler change alone can
        // be told apart, though executeBindings tests both together.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 3 is the only variable id accepted. Any other id returns false, and the value is ignored.
    if (3 == variableId) {
      setHandlers((OnlineAwardDialog.CloseHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHandlers(@Nullable OnlineAwardDialog.CloseHandler Handlers) {
    // The field is written before the flag, so the snapshot in executeBindings sees the new
    // handler once it sees 0x1.
    this.mHandlers = Handlers;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // Uses the same id 3 that setVariable maps to this setter. Observers of that id are told
    // before the rebind is queued.
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :return false;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Flags are copied and reset under the lock, so a setHandlers call that arrives during binding
    // sets 0x1 again and triggers another pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    OnlineAwardDialog.CloseHandler handlers = this.mHandlers;
    com.drabenix.wawaji.databinding.DialogOnlineAwardBindingImpl.HandlerClickListener handlersOnClose = null;

    // Mask 0x3 covers both flags. For example, after invalidateAll the flags are 0x2, and after a
    // later setHandlers they are 0x3. Either value is nonzero, so the listener is rebuilt.
    if ((dirtyFlags & 0x3L) != 0) {



                // When handlers is null, handlersOnClose stays null, and the close button is
                // cleared of its listener below.
                if (handlers != null) {
                    // read handlers::onClose
                    HandlerClickListener handlersOnCloseJavaLangObjectAndroidViewViewOnClickListener = listener;
                    if (handlersOnCloseJavaLangObjectAndroidViewViewOnClickListener == null) {
                        handlersOnCloseJavaLangObjectAndroidViewViewOnClickListener = new HandlerClickListener();
                        listener = handlersOnCloseJavaLangObjectAndroidViewViewOnClickListener;
                    }
                    // setHandler returns the listener itself for a non-null handler, so
                    // handlersOnClose is the shared listener now pointing at the current handler.
                    handlersOnClose = handlersOnCloseJavaLangObjectAndroidViewViewOnClickListener.setHandler(handlers);
                }
            }
    if ((dirtyFlags & 0x3L) != 0) {

      // Runs under the same mask, so the button always reflects the latest handler snapshot:
      // either the shared listener or null.
      this.closeButton.setOnClickListener(handlersOnClose);
    }
  }
  /**
   * Forwards a view click to the stored CloseHandler's onClose, passing the clicked view.
   */
  public static class HandlerClickListener implements android.view.View.OnClickListener{
    private OnlineAwardDialog.CloseHandler value;
    public HandlerClickListener setHandler(OnlineAwardDialog.CloseHandler value) {
      this.value = value;
      // Returning null for a null handler means no listener is installed, so onClick never runs
      // with a null value.
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Calls onClose on whichever handler was set most recently, because the shared instance is
      // retargeted by each rebind.
      this.value.onClose(arg0);
    }
  }
}
