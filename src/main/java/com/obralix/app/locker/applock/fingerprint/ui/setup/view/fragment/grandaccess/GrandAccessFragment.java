/*
 * Setup step that collects a recovery email and, where the platform allows, lets the user grant
 * usage access. onCreateView binds and fills the view, and onCreate reads the fingerprint flag
 * from the arguments built by newInstance. onResume re-reads the usage-access permission, so the
 * button reflects a grant made in the settings screen that onClick opens. Submitting validates and
 * stores the email, then hands control to the host SetupActivity, either for the next page or
 * straight to the main screen.
 */
package com.obralix.app.locker.applock.fingerprint.ui.setup.view.fragment.grandaccess;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obralix.app.locker.applock.fingerprint.R;
import com.obralix.app.locker.applock.fingerprint.data.ApplicationModules;
import com.obralix.app.locker.applock.fingerprint.data.DataManager;
import com.obralix.app.locker.applock.fingerprint.ui.base.BaseFragment;
import com.obralix.app.locker.applock.fingerprint.ui.custom.CustomButton;
import com.obralix.app.locker.applock.fingerprint.ui.setup.SetupActivity;
import com.obralix.app.locker.applock.fingerprint.utils.DialogUtils;
import com.obralix.app.locker.applock.fingerprint.utils.FlavorHelper;
import com.obralix.app.locker.applock.fingerprint.utils.MyTextUtils;
import com.obralix.app.locker.applock.fingerprint.utils.MyViewUtils;
import com.obralix.app.locker.applock.fingerprint.utils.UserEmailFetcher;
import com.obralix.app.locker.applock.fingerprint.utils.Utils;
import com.obralix.app.locker.applock.fingerprint.utils.ValidateUtils;

public class GrandAccessFragment extends BaseFragment implements View.OnClickListener {


    private static final String ARGS_IS_SUPPORT_FINGER_PRINT = "IS_SUPPORT_FINGER_PRINT";

    private Unbinder unbinder;
    @BindView(R.id.btn_turn_on_use_access)
    CustomButton btnTurnOnUseAccess;
    @BindView(R.id.edt_email)
    EditText edtEmail;
    @BindView(R.id.layout_enable_access_container)
    View layoutGrandAccessContainer;
    @BindView(R.id.tv_email_to_reset_pass)
    TextView tvEmailToResetPass;
    @BindView(R.id.tv_title_enable_access)
    TextView tvTitleEnableAccess;
    @BindView(R.id.img_logo_use_access)
    ImageView imvLogoUseAccess;
    @BindView(R.id.tv_title_bottom)
    TextView tvTitleBottom;
    private DataManager mDataManager;

    Unbinder butterKnifeUnbinder;

    /**
     * Chooses in gotoNextStep whether setup continues to another page or ends; it stays false when
     * no arguments were given.
     */
    private boolean mIsSupportFingerprint;

    public GrandAccessFragment() {
    }

    /**
     * Requires the host activity to be a SetupActivity; the cast throws otherwise.
     */
    private void gotoNextStep() {
        if (mIsSupportFingerprint) {
            ((SetupActivity) getActivity()).goToNextStep();
        } else {
            ((SetupActivity) getActivity()).establishedAndGoToMain();
        }
    }

    private void initListener() {

    }

    private void initView(View view) {
        // Binding must come first: every view field used below is null until then.
        unbinder = ButterKnife.bind(this, view);

        // If usage access is already granted, the button is disabled and relabelled at once.
        if (ApplicationModules.getInstant().getCheckPermissions().isEnabledUseDataAccess(context)) {
            setTurnOnButtonEnableState(false);
        }
        mDataManager = ApplicationModules.getInstant().getDataManager();

        setGrandAccessVisibility();
        // Returning false lets the EditText still handle the touch normally, so focus and keyboard
        // keep working while the cursor is shown again.
        edtEmail.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                edtEmail.setCursorVisible(true);
                return false;
            }
        });
        edtEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the Done action is consumed, hiding the cursor and keyboard; any other
                // action returns false and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    edtEmail.setCursorVisible(false);
                    MyViewUtils.hideKeyboardFrom(context, edtEmail);
                    handled = true;
                }
                return handled;
            }
        });
        // The field starts prefilled with whatever email UserEmailFetcher finds, and the user may
        // edit it before submitting.
        String email = UserEmailFetcher.getEmail(context);
        edtEmail.setText(email);

        tvTitleEnableAccess.setSelected(true);
    }


    /**
     * Passes the fingerprint flag through arguments, so onCreate can read it again after the
     * fragment is recreated.
     */
    public static GrandAccessFragment newInstance(boolean isSupportFingerprint) {
        GrandAccessFragment fragment = new GrandAccessFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARGS_IS_SUPPORT_FINGER_PRINT, isSupportFingerprint);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void onClickSubmit() {
        String email = edtEmail.getText().toString();
        // Saving and advancing happen only for a well-formed email; the empty-email path advances
        // through its own dialog instead.
        if (validate(email)) {
            getThemeModules().saveRestoreEmail(context, email);

            gotoNextStep();
        }
    }

    private void setGrandAccessVisibility() {
        // Below Lollipop the usage-access block is removed from layout, and the "2." in the
        // reset-email text becomes "1.".
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            layoutGrandAccessContainer.setVisibility(View.GONE);
            tvEmailToResetPass.setText(getString(R.string.email_to_cover_password_2).replace("2.", "1."));
        } else {
            // For the gallery vault flavor the block is invisible but keeps its space, the "2." is
            // dropped, and the bottom title gets a bottom margin of the _50sdp dimension.
            if(FlavorHelper.isGalleryVaultFlavor()){
                layoutGrandAccessContainer.setVisibility(View.INVISIBLE);
                tvEmailToResetPass.setText(getString(R.string.email_to_cover_password_2).replace("2.", ""));
                MyViewUtils.setMargins(tvTitleBottom, 0, 0, 0, getResources().getDimensionPixelSize(R.dimen._50sdp));
            } else {
                layoutGrandAccessContainer.setVisibility(View.VISIBLE);
                tvEmailToResetPass.setText(getString(R.string.email_to_cover_password_2));
            }
        }
        tvEmailToResetPass.setSelected(true);
    }

    /**
     * Passing false disables the button and sets its label to the enabled string; true only
     * re-enables it and leaves the label as it is.
     */
    private void setTurnOnButtonEnableState(boolean state) {
        btnTurnOnUseAccess.setEnabled(state);
        if (!state) {
            btnTurnOnUseAccess.setText(getString(R.string.enabled));
        }
    }

    private boolean validate(String email) {
        // An empty email is not an error: the confirm dialog's listener calls gotoNextStep, so
        // setup can move on with nothing saved, while returning false stops onClickSubmit from
        // saving.
        if (MyTextUtils.isEmpty(email)) {
            DialogUtils.showConfirmDialog(getActivity(), R.string.warning_email_not_input, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    gotoNextStep();
                }
            });
            return false;
        } else if (ValidateUtils.isEmailFormat(email)) {
            return true;
        } else {
            // A non-empty but malformed email only shows a toast and keeps the user on this page.
            Utils.showToast(context, getString(R.string.msg_email_incorrect_format));
            return false;
        }
    }

    @OnClick({R.id.btn_turn_on_use_access, R.id.layout_submit})
    @Override
    public void onClick(View view) {
        // The turn-on button and the submit layout both route here and are told apart by view id.
        switch (view.getId()) {
            case R.id.btn_turn_on_use_access:
                MyViewUtils.startUsageAccessSettings(getActivity());
                break;
            case R.id.layout_submit:
                onClickSubmit();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            mIsSupportFingerprint = getArguments().getBoolean(ARGS_IS_SUPPORT_FINGER_PRINT, false);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_grand_access, container, false);
        initView(rootView);
        initListener();
        butterKnifeUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Checked again on each resume, so returning from the settings screen disables the button
        // once access is on; nothing in this class turns it back on.
        if (ApplicationModules.getInstant().getCheckPermissions().isEnabledUseDataAccess(context)) {
            setTurnOnButtonEnableState(false);
        }
    }
}
