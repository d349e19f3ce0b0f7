/*
 * Builds the about screen: onCreate pads the top layout below the status bar, shows the version
 * text, and wires the info row's long press, the update row's click and the back arrow. Views come
 * through a per-activity id-to-view cache; the two row listeners are shared singletons.
 */
package com.drabenix.wawaji.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;

import java.util.HashMap;

public final class AboutUsActivity extends BaseActivity<ViewDataBinding> {

    public static final Util Util = new Util();

    /**
     * Created lazily on the first lookup, so it stays null until findCachedView runs.
     */
    private HashMap<Integer, View> viewCache;

    // Looks a view up once and keeps it for later calls with the same id.
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A null lookup is stored but still reads as a miss, so an absent id is searched again on
        // every call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLightStatusBar(true);
        ((FrameLayout) findCachedView(com.drabenix.magicbox.R.id.top_layout)).setPadding(0, getStatusBarHeight(),0,0);
        TextView version_namew = (TextView) findCachedView(com.drabenix.magicbox.R.id.version_name);
        String versionPrefix = WaApplication.getInstance().getString(R.string.version_name);
        // The left operand is already a String, so each char is appended as text rather than
        // summed as a number, giving the prefix followed by 2.1.0.
        version_namew.setText(versionPrefix + '2' + '.' + '1' + '.' + '0');
        ((LinearLayout) findCachedView(com.drabenix.magicbox.R.id.info)).setOnLongClickListener(AboutUsLongClickListener.instance);
        ((LinearLayout) findCachedView(com.drabenix.magicbox.R.id.check_update)).setOnClickListener(AboutUsClickListener.instance);
        ((ImageView) findCachedView(com.drabenix.magicbox.R.id.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AboutUsActivity.this.onBackPressed();
            }
        });
    }

    public static final class Util {

        private Util() {}
    }
}
