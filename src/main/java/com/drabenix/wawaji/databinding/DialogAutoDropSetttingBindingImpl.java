/*
 * Wires the auto-drop settings dialog: it maps 20 view slots, keeps the handler in mHandler, and
 * attaches seven click listeners to seven views that only this class holds. setHandler stores the
 * handler, raises dirty bit 0x1 and requests a rebind. executeBindings takes and clears the flags
 * under the lock, then either binds each listener to the handler or, when the handler is null,
 * clears all seven. Each listener is a static nested class that is cached in a field and forwards
 * onClick to one handler method; which method it calls is set by its onClick body, not by its
 * class name. The constructor calls invalidateAll, so the first rebind always runs the wiring.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.fragments.AutoDropSettingDialogFragment;
import com.robinhood.ticker.TickerView;

public class DialogAutoDropSetttingBindingImpl extends DialogAutoDropSetttingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Passed to mapBindings as null, so no included layouts are resolved.
        sIncludes = null;

        // Fills slots 8 to 19 by view id. Slots 1 to 7, read for the private view fields, have no
        // entry here and come from tagged views; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutStartDrop, 8);
        sViewsWithIds.put(R.id.startDropBg, 9);
        sViewsWithIds.put(R.id.tvDropCoinCount, 10);
        sViewsWithIds.put(R.id.sbDropCoinsCountProgress, 11);
        sViewsWithIds.put(R.id.layoutDropCount, 12);
        sViewsWithIds.put(R.id.tvDropSpeed, 13);
        sViewsWithIds.put(R.id.sbDropCoinsSpeedProgress, 14);
        sViewsWithIds.put(R.id.layoutDroping, 15);
        sViewsWithIds.put(R.id.dropingBg, 16);
        sViewsWithIds.put(R.id.tvDropingCoinCount, 17);
        sViewsWithIds.put(R.id.tvDropingCoinLeftCount, 18);
        sViewsWithIds.put(R.id.tvDropingCoinSpeed, 19);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Slots 1 to 7 are kept privately because they only receive click listeners and are not
     * exposed in the base class.
     */
    @NonNull
    private final ImageView layoutIconStart;
    @NonNull
    private final TextView tvStartTip;
    @NonNull
    private final TextView tvStartCoinCount;
    @NonNull
    private final TextView tvStartSpeed;
    @NonNull
    private final TextView tvStartValue;
    @NonNull
    private final ImageView ivDropingIcon;
    @NonNull
    private final TextView tvDropingTip;
    // listeners
    @Nullable
    private CoinCountClickListener coinCountListener;
    /**
     * Each cache starts null and is created at the first rebind with a non-null handler, then
     * reused on later rebinds.
     */
    @Nullable
    private CloseClickListener closeListener;
    @Nullable
    private DropingClickListener dropingListener;
    @Nullable
    private OpenClickListener openListener;
    @Nullable
    private SpeedClickListener speedListener;
    @Nullable
    private StartDropClickListener startDropListener;
    @Nullable
    private ToggleClickListener toggleListener;
    // dirty flag
    private  long dirtyFlags = -1;

    /**
     * Requests 20 slots (indexes 0 to 19), enough for the largest index, 19, used by
     * tvDropingCoinSpeed.
     */
    public DialogAutoDropSetttingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * The argument order must match the base constructor: for example slot 16 goes to the first
     * ImageView parameter and slot 18 to the TickerView. A wrong index would assign the wrong view
     * or fail the cast.
     */
    private DialogAutoDropSetttingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[16]
            , (LinearLayoutCompat) bindings[12]
            , (ConstraintLayout) bindings[15]
            , (ConstraintLayout) bindings[8]
            , (SeekBar) bindings[11]
            , (SeekBar) bindings[14]
            , (ImageView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[13]
            , (TextView) bindings[17]
            , (TickerView) bindings[18]
            , (TextView) bindings[19]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the binding tag on each mapped view once it has been captured into a field.
        this.rootLayout.setTag(null);
        this.layoutIconStart = (ImageView) bindings[1];
        this.layoutIconStart.setTag(null);
        this.tvStartTip = (TextView) bindings[2];
        this.tvStartTip.setTag(null);
        this.tvStartCoinCount = (TextView) bindings[3];
        this.tvStartCoinCount.setTag(null);
        this.tvStartSpeed = (TextView) bindings[4];
        this.tvStartSpeed.setTag(null);
        this.tvStartValue = (TextView) bindings[5];
        this.tvStartValue.setTag(null);
        this.ivDropingIcon = (ImageView) bindings[6];
        this.ivDropingIcon.setTag(null);
        this.tvDropingTip = (TextView) bindings[7];
        this.tvDropingTip.setTag(null);
        // Associates this binding with the root so it can be found from that view later.
        setRootTag(root);
        // Sets bit 0x2 so the first executeBindings rebuilds the listeners even with no handler.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending 0x1 instead of ORing it in; both bits lead to the same work
                // under the 0x3 mask.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a handler change or a full invalidate is still waiting for
            // executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id returns false and changes nothing.
        if (2 == variableId) {
            setHandler((com.drabenix.wawaji.fragments.AutoDropSettingDialogFragment.AutoDropSettingHandlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable AutoDropSettingDialogFragment.AutoDropSettingHandlers Handler) {
        // Written before the flag is raised, so a rebind triggered by bit 0x1 reads the new
        // handler.
        this.mHandler = Handler;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 2, the id that setVariable maps to this setter.
        notifyPropertyChanged(2);
        // Schedules executeBindings; the views are not touched during this call.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the flags and clears them in one lock. A setHandler that arrives
        // after this point raises the bit again and causes another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DialogAutoDropSetttingBindingImpl.SpeedClickListener HandlerOnCloseClickAndroidViewViewOnClickListener = null;
        com.drabenix.wawaji.fragments.AutoDropSettingDialogFragment.AutoDropSettingHandlers Handler = mHandler;
        DialogAutoDropSetttingBindingImpl.ToggleClickListener HandlerOnStartClickAndroidViewViewOnClickListener = null;
        DialogAutoDropSetttingBindingImpl.DropingClickListener HandlerOnStopClickAndroidViewViewOnClickListener = null;
        DialogAutoDropSetttingBindingImpl.CoinCountClickListener HandlerOnHalfClickAndroidViewViewOnClickListener = null;
        DialogAutoDropSetttingBindingImpl.CloseClickListener HandlerOnMaxClickAndroidViewViewOnClickListener = null;
        DialogAutoDropSetttingBindingImpl.OpenClickListener HandlerOnCancelClickAndroidViewViewOnClickListener = null;
        DialogAutoDropSetttingBindingImpl.StartDropClickListener HandlerOnThirdClickAndroidViewViewOnClickListener = null;

        // Runs when bit 0x1 or bit 0x2 is set. For example, invalidateAll leaves 0x2, 0x2 & 0x3 =
        // 0x2, so the block runs even without a handler change.
        if ((dirtyFlags & 0x3L) != 0) {
                // When the handler is null, all seven locals stay null and every listener is
                // cleared below.
                if (Handler != null) {
                    // read Handler::onStartClick
                    HandlerOnStartClickAndroidViewViewOnClickListener = (toggleListener == null) ? (toggleListener = new ToggleClickListener()) : toggleListener;
                    toggleListener = HandlerOnStartClickAndroidViewViewOnClickListener;
                    // Binds the cached instance to the handler. Because Handler is non-null here,
                    // setValue returns the same instance.
                    HandlerOnStartClickAndroidViewViewOnClickListener = HandlerOnStartClickAndroidViewViewOnClickListener.setValue(Handler);
                    // read Handler::onStopClick
                    HandlerOnStopClickAndroidViewViewOnClickListener = (dropingListener == null) ? (dropingListener = new DropingClickListener()) : dropingListener;
                    dropingListener = HandlerOnStopClickAndroidViewViewOnClickListener;
                    HandlerOnStopClickAndroidViewViewOnClickListener = HandlerOnStopClickAndroidViewViewOnClickListener.setValue(Handler);
                    // read Handler::onHalfClick
                    HandlerOnHalfClickAndroidViewViewOnClickListener = (coinCountListener == null) ? (coinCountListener = new CoinCountClickListener()) : coinCountListener;
                    coinCountListener = HandlerOnHalfClickAndroidViewViewOnClickListener;
                    // This listener's onClick calls onHalfClick, which is why its local is named
                    // after that method.
                    HandlerOnHalfClickAndroidViewViewOnClickListener = HandlerOnHalfClickAndroidViewViewOnClickListener.setValue(Handler);
                    // read Handler::onMaxClick
                    HandlerOnMaxClickAndroidViewViewOnClickListener = (closeListener == null) ? (closeListener = new CloseClickListener()) : closeListener;
                    closeListener = HandlerOnMaxClickAndroidViewViewOnClickListener;
                    // This listener's onClick calls onMaxClick.
                    HandlerOnMaxClickAndroidViewViewOnClickListener = HandlerOnMaxClickAndroidViewViewOnClickListener.setValue(Handler);
                    // read Handler::onCancelClick
                    HandlerOnCancelClickAndroidViewViewOnClickListener = (openListener == null) ? (openListener = new OpenClickListener()) : openListener;
                    openListener = HandlerOnCancelClickAndroidViewViewOnClickListener;
                    // This listener's onClick calls onCancelClick.
                    HandlerOnCancelClickAndroidViewViewOnClickListener = HandlerOnCancelClickAndroidViewViewOnClickListener.setValue(Handler);
                    // read Handler::onCloseClick
                    HandlerOnCloseClickAndroidViewViewOnClickListener = (speedListener == null) ? (speedListener = new SpeedClickListener()) : speedListener;
                    speedListener = HandlerOnCloseClickAndroidViewViewOnClickListener;
                    // This listener's onClick calls onCloseClick.
                    HandlerOnCloseClickAndroidViewViewOnClickListener = HandlerOnCloseClickAndroidViewViewOnClickListener.setValue(Handler);
                    // read Handler::onThirdClick
                    HandlerOnThirdClickAndroidViewViewOnClickListener = (startDropListener == null) ? (startDropListener = new StartDropClickListener()) : startDropListener;
                    startDropListener = HandlerOnThirdClickAndroidViewViewOnClickListener;
                    // This listener's onClick calls onThirdClick.
                    HandlerOnThirdClickAndroidViewViewOnClickListener = HandlerOnThirdClickAndroidViewViewOnClickListener.setValue(Handler);
                }
        }
        // Each view gets the listener for one method: layoutIconStart to onCloseClick, tvStartTip
        // to onThirdClick, tvStartCoinCount to onHalfClick, tvStartSpeed to onCancelClick,
        // tvStartValue to onMaxClick, ivDropingIcon to onStartClick, and tvDropingTip to
        // onStopClick.
        if ((dirtyFlags & 0x3L) != 0) {
            this.layoutIconStart.setOnClickListener(HandlerOnCloseClickAndroidViewViewOnClickListener);
            this.tvStartTip.setOnClickListener(HandlerOnThirdClickAndroidViewViewOnClickListener);
            this.tvStartCoinCount.setOnClickListener(HandlerOnHalfClickAndroidViewViewOnClickListener);
            this.tvStartSpeed.setOnClickListener(HandlerOnCancelClickAndroidViewViewOnClickListener);
            this.tvStartValue.setOnClickListener(HandlerOnMaxClickAndroidViewViewOnClickListener);
            this.ivDropingIcon.setOnClickListener(HandlerOnStartClickAndroidViewViewOnClickListener);
            this.tvDropingTip.setOnClickListener(HandlerOnStopClickAndroidViewViewOnClickListener);
        }
    }
    /**
     * Forwards clicks to onHalfClick of the stored handler.
     */
    public static class CoinCountClickListener implements android.view.View.OnClickListener{
        private AutoDropSettingDialogFragment.AutoDropSettingHandlers value;
        public CoinCountClickListener setValue(AutoDropSettingDialogFragment.AutoDropSettingHandlers value) {
            this.value = value;
            // Returns null for a null handler so the result can be passed straight to
            // setOnClickListener to clear it.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // This instance is attached only after setValue stored a non-null handler and returned
            // this.
            this.value.onHalfClick(arg0);
        }
    }
    /**
     * Forwards clicks to onMaxClick of the stored handler.
     */
    public static class CloseClickListener implements android.view.View.OnClickListener{
        private AutoDropSettingDialogFragment.AutoDropSettingHandlers value;
        public CloseClickListener setValue(AutoDropSettingDialogFragment.AutoDropSettingHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onMaxClick(arg0);
        }
    }
    /**
     * Forwards clicks to onStopClick; it is attached to tvDropingTip.
     */
    public static class DropingClickListener implements android.view.View.OnClickListener{
        private AutoDropSettingDialogFragment.AutoDropSettingHandlers value;
        public DropingClickListener setValue(AutoDropSettingDialogFragment.AutoDropSettingHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onStopClick(arg0);
        }
    }
    /**
     * Forwards clicks to onCancelClick; it is attached to tvStartSpeed.
     */
    public static class OpenClickListener implements android.view.View.OnClickListener{
        private AutoDropSettingDialogFragment.AutoDropSettingHandlers value;
        public OpenClickListener setValue(AutoDropSettingDialogFragment.AutoDropSettingHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCancelClick(arg0);
        }
    }
    /**
     * Forwards clicks to onCloseClick; it is attached to layoutIconStart.
     */
    public static class SpeedClickListener implements android.view.View.OnClickListener{
        private AutoDropSettingDialogFragment.AutoDropSettingHandlers value;
        public SpeedClickListener setValue(AutoDropSettingDialogFragment.AutoDropSettingHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCloseClick(arg0);
        }
    }
    /**
     * Forwards clicks to onThirdClick; it is attached to tvStartTip.
     */
    public static class StartDropClickListener implements android.view.View.OnClickListener{
        private AutoDropSettingDialogFragment.AutoDropSettingHandlers value;
        public StartDropClickListener setValue(AutoDropSettingDialogFragment.AutoDropSettingHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onThirdClick(arg0);
        }
    }
    /**
     * Forwards clicks to onStartClick; it is attached to ivDropingIcon.
     */
    public static class ToggleClickListener implements android.view.View.OnClickListener{
        private AutoDropSettingDialogFragment.AutoDropSettingHandlers value;
        public ToggleClickListener setValue(AutoDropSettingDialogFragment.AutoDropSettingHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onStartClick(arg0);
        }
    }

    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
