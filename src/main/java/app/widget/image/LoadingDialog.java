/*
 * A dialog that shows the loading_dialog layout on a transparent theme without dimming the window
 * behind it. Only the single-context constructor applies the layout and the dim setting; the other
 * two pass their arguments straight to Dialog.
 */
package app.widget.image;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.lordarex.libmars.R;

public class LoadingDialog extends Dialog{
    private View mLoadingView;

	public static final String TAG = "IphoneDialog";

	public LoadingDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
	}

	public LoadingDialog(Context context) {
		super(context, R.style.Theme_Transparent);

        mLoadingView = LayoutInflater.from(context)
                .inflate(R.layout.loading_dialog,null);
        setContentView(mLoadingView);

        // 自定义dialog 背景不变暗
        WindowManager.LayoutParams params = getWindow().getAttributes(); //获取对话框当前的参数值  
        params.dimAmount = 0f; 
        // The changed dim amount takes effect only once the parameters are written back to the
        // window.
        getWindow().setAttributes(params);
	}


}
