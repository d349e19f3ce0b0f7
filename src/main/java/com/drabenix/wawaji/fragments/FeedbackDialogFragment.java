/*
 * Shows a no-title dialog where the user picks one of two report reasons for a room and sends it
 * to the server. The room id travels in the fragment arguments and is read back in onCreate. Each
 * radio click sets feedbackType and feedbackContent together and enables confirm. Confirm posts
 * token, room id, type and content through reportRoom on the io scheduler and handles the reply on
 * the main thread. Any reply closes the dialog, while an error re-enables confirm for another try.
 */
package com.drabenix.wawaji.fragments;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.databinding.DialogMagicBallFixBinding;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserStore;

import org.json.JSONObject;

public class FeedbackDialogFragment extends DialogFragment {
    private final String tag = FeedbackDialogFragment.class.getSimpleName();
    private String roomId;

    /**
     * The defaults never reach a request: confirm starts disabled, and only a radio click enables
     * it, which overwrites both fields first.
     */
    private int feedbackType = 2;

    private String feedbackContent = "视频无画面";

    /**
     * The room id is kept in the arguments, so it survives when the system recreates the fragment
     * with the no-argument constructor.
     */
    public FeedbackDialogFragment() {
    }

    /**
     * Stores the id under "roomId", which onCreate copies into the roomId field.
     */
    public FeedbackDialogFragment(String roomId) {
        Bundle arguments = new Bundle();
        arguments.putString("roomId", roomId);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature has to be requested before content is added to the window, so this
        // comes before the layout is inflated.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        DialogMagicBallFixBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_magic_ball_fix, container, true);
        View view = binding.getRoot();
        binding.close.setOnClickListener(view1 -> dismiss());
        // The two radios are kept mutually exclusive by hand, because each listener clears the
        // other's selected state.
        binding.radio2.setOnClickListener(view12 -> {
            feedbackType = 2;
            feedbackContent = "得分失败";
            binding.radio2.setSelected(true);
            binding.radio5.setSelected(false);
            binding.confirm.setEnabled(true);
        });
        binding.radio5.setOnClickListener(view13 -> {
            feedbackType = 5;
            feedbackContent = "机器故障";
            binding.radio5.setSelected(true);
            binding.radio2.setSelected(false);
            binding.confirm.setEnabled(true);
        });
        // Disabled until a reason is chosen, so no request goes out without a picked type.
        binding.confirm.setEnabled(false);
        binding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled for the request's lifetime so repeated taps cannot send duplicate
                // reports; only onError turns it back on.
                binding.confirm.setEnabled(false);
                // Keys and values pair up by position, so the two arrays must stay the same length
                // and order.
                JSONObject jsonObject = JsonUtils.toJsonObject(new String[] {"token", "room_id", "type", "content"}, new Object[] {UserStore.getToken(), roomId, feedbackType, feedbackContent});
                RequestBody body = RequestBody.create(JsonMediaType.JSON, jsonObject.toString());
                // The call runs on the io scheduler, and its callbacks are moved to the main
                // thread because they touch views and show a toast.
                ApiRepository.getService().reportRoom(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseResponse>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(BaseResponse response) {
                                super.onNext(response);
                                // The toast only confirms an ok response, but the dialog closes
                                // for either outcome.
                                if (response.isOk()) {
                                    ToastUtils.showShortToast(WaApplication.getInstance().getString(R.string.feedback_recieved));
                                }
                                // The reply can arrive after the host saved its state, when a
                                // plain dismiss would throw an IllegalStateException.
                                dismissAllowingStateLoss();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Lets the user resend after a failed request.
                                binding.confirm.setEnabled(true);
                                super.onError(e);
                            }
                        });

            }
        });
        // The dialog cannot be cancelled by back or an outside touch, so it closes only through
        // the close button or a reply.
        setCancelable(false);
        // 0xFF000000 is opaque black in ARGB.
        getDialog().getWindow().setNavigationBarColor(0xFF000000);
        return view;
    }

    /**
     * This and the lifecycle overrides below only delegate to the superclass.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, roomId stays null and is sent as it is.
        if (getArguments() != null) {
            roomId = getArguments().getString("roomId");
        }
        // The dialog style has to be set before the dialog is created, which is why it is set here
        // and not in onCreateView.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFragment_alpha);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
