package garmera.wang.fastlib.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.HashMap;

/**
 * Fragment 基类: inflates getLayoutId(), binds ButterKnife, then calls initView and initData.
 */
public abstract class LibraryBaseFragment extends Fragment {

    protected Context mContext;
    /**
     * Created before initView and initData; keys persist across requests.
     */
    public HashMap<String, String> mRequestParams;
    private Unbinder mUnbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mRequestParams = new HashMap<>();
        initView(view, savedInstanceState);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view, Bundle savedInstanceState);

    protected void initData() {
    }

    /**
     * Sent through the host activity's sendRequestForGet, so codes are handled the same way there.
     */
    public void sendRequestForGet(String url, HashMap<String, String> mapParams, final onRequestResult onRequestResult) {
        ((LibraryBaseActivity) getActivity()).sendRequestForGet(url, mapParams, onRequestResult);
    }

    /**
     * Only success reaches the caller.
     */
    public interface onRequestResult extends LibraryBaseActivity.onRequestResult {
    }
}
