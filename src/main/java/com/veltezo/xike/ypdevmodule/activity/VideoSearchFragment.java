/*
 * A dev-tool screen for opening a video from the text typed in. The Goto button reads the text
 * field and the allow-more checkbox and hands both to JumpVideoDetailUtils.loadVideoAndOpen with
 * the source tag devtool. Most lifecycle callbacks only log.
 */
package com.veltezo.xike.ypdevmodule.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lanmerio.ypbasemodule.util.JumpVideoDetailUtils;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.veltezo.xike.ypdevmodule.R;

public class VideoSearchFragment extends Fragment {

    private static String TAG = VideoSearchFragment.class.getSimpleName();

    /**
     * Created by DevToolsActivity when its search drawer item is picked; the activity tags it with
     * that item id.
     */
    public static VideoSearchFragment newInstance() {
        return new VideoSearchFragment();
    }

    private void onGotoClicked(View aView) {
        searchVideo(aView);
    }

    public void searchVideo(View aView) {
        // Both views are found through the activity and used without null checks. This must run
        // while the fragment is attached and its layout is in place, or it throws
        // NullPointerException.
        EditText editText = (EditText) getActivity().findViewById(R.id.etVideo);
        CheckBox allowQueryNetBoxView = (CheckBox) getActivity().findViewById(R.id.cbAllowMore);
        // The text is passed as typed, including an empty string, and the checkbox state goes in
        // as the boolean argument.
        JumpVideoDetailUtils.loadVideoAndOpen(getActivity(), editText.getText().toString(), allowQueryNetBoxView.isChecked(), "devtool");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger2.logVerbose(TAG, "onActivityCreated, savedInstanceState = " + savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logger2.logVerbose(TAG, "onAttach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.logVerbose(TAG, "onCreate, savedInstanceState = " + savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger2.logVerbose(TAG, "onCreateView, savedInstanceState = " + savedInstanceState);
        // attachToRoot is false because the fragment manager inserts the view into the container.
        return inflater.inflate(R.layout.devtool_search_video_fragment, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.logVerbose(TAG, "onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger2.logVerbose(TAG, "onDestroyView");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger2.logVerbose(TAG, "onDetach");
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.logVerbose(TAG, "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.logVerbose(TAG, "onResume");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("abc", 1);
        Logger2.logVerbose(TAG, "onSaveInstanceState");
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger2.logVerbose(TAG, "onStart");

    }

    @Override
    public void onStop() {
        super.onStop();
        Logger2.logVerbose(TAG, "onStop");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The button is looked up in the fragment's own view and is optional; if it is missing, no
        // click handler is set.
        View btn = view.findViewById(R.id.btnGoto);
        if (null != btn) {
            btn.setOnClickListener(mView -> {
                onGotoClicked(mView);
            });
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        Logger2.logVerbose(TAG, "onViewStateRestored, savedInstanceState = " + savedInstanceState);
    }
}
