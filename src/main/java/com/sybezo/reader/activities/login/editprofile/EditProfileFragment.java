/*
 * Shows the signed-in user's profile (mobile, email, picture, name, gender, birth date, city) and
 * sends edits through SSOHelper. initViews wires the listeners and calls fetchUser, whose callback
 * stores the user and runs populateViews. The first populateViews copies the four editable field
 * texts into originalValues. Each edit runs hasChanges, which copies the fields into
 * currentValues, compares the two maps and fades the update button in or out. The update click
 * runs saveProfile, which blanks unchanged fields before sending and finishes the activity a
 * second after either reply. Every method that touches binding needs onCreateView to have run
 * first.
 */
package com.sybezo.reader.activities.login.editprofile;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.melrodor.library.manager.BaseSSOManager;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;
import com.ixvevel.bombaytimes.BTApplication;
import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.databinding.EditProfileBinding;
import com.ixvevel.bombaytimes.ui.CommonUtils;
import com.sybezo.reader.activities.login.FragmentNavigator;
import com.sybezo.reader.activities.login.KeyboardHelper;
import com.sybezo.reader.activities.login.SSOHelper;
import com.sybezo.reader.activities.login.SnackbarHelper;
import com.sybezo.reader.activities.login.Validator;
import com.sybezo.reader.activities.login.reset.otp.VerifyOtpFragment;

import java.util.HashMap;

/**
 * Clicks on the six views registered at the end of setListeners arrive in onClick and are routed
 * by view id; an unlisted id does nothing.
 */
public class EditProfileFragment extends BaseLoginFragment implements View.OnClickListener {

    private EditProfileBinding binding;

    private View rootView;

    /**
     * Set only by a successful fetchUser. populateViews and verifyNumber read it without a null
     * check, so they must run after that callback.
     */
    private User user;
    /**
     * Raw value last given to setGender, such as "F" or "Select", not the shown label.
     * getGenderIndex reads it to preselect the dialog.
     */
    private String gender;
    private ProgressDialog progressDialog;
    /**
     * Text of the last picture-change snackbar.
     */
    private String statusMessage;

    // original values and current values of the edit text fields
    private final HashMap<String, String> originalValues = new HashMap<>();
    /**
     * Both maps are keyed by the four tag_* strings that storeValues writes. originalValues is
     * filled once, on the first populateViews; currentValues is refilled on every hasChanges call.
     */
    private final HashMap<String, String> currentValues = new HashMap<>();

    /**
     * Set by populateViews. onClick uses it to choose between changing a verified number and
     * starting OTP verification of an unverified one.
     */
    private boolean isMobileVerified;

    /**
     * Payload fields prepared by saveProfile; an empty string means that field is sent as
     * unchanged.
     */
    private String name;
    private String dob;
    private String city;
    private String genderLower;
    /**
     * True after "others" is picked in the city dialog, so the next real pick restores the field's
     * click listener.
     */
    private boolean isCityOther = false;

    private void openChangePassword() {
        ChangePasswordFragment fragment = new ChangePasswordFragment();
        FragmentNavigator.showFragment(getActivity(), fragment, "FRAG_TAG_CHANGE_PASSWORD", true, 0);
    }

    /**
     * Runs the SSOHelper picture flow. A null user, or one with no meaningful image URL, produces
     * no visible change. A failure shows the response's error message.
     */
    private void changePicture() {
        SSOHelper.updateProfilePic(getActivity(), new BaseSSOManager.OnSSORequestWithUser() {

            @Override
            public void onSuccess(User user) {
                if (user == null) {
                    return;
                }
                if (Validator.isMeaningfulValue(user.getImgUrl())) {
                    binding.profileImage.loadUrl(user.getImgUrl());
                    statusMessage = "Picture changed!";
                    SnackbarHelper.makeSnackbar(rootView, statusMessage);
                }
            }

            @Override
            public void onFailure(SSOResponse response) {
                statusMessage = response.getErrorMsg();
                SnackbarHelper.makeSnackbar(rootView, statusMessage);
            }
        });
    }

    /**
     * isNewNumber is true from the add-number link (no number yet) and false from the change link
     * of a verified number; it is passed as ADD_MOBILE.
     */
    private void openChangeNumber(boolean isNewNumber) {
        Fragment changeNumberFragment = new ChangeNumberFragment();
        Bundle args = new Bundle();
        args.putBoolean("ADD_MOBILE", isNewNumber);
        changeNumberFragment.setArguments(args);
        FragmentNavigator.showFragment(getActivity(), changeNumberFragment, "FRAG_TAG_CHANGE_NUMBER", true, 0);
    }

    /**
     * Failure is ignored, so the views keep their layout defaults and originalValues stays empty.
     */
    private void fetchUser() {
        SSOHelper.checkCurrentUser(getActivity(), new BaseSSOManager.OnSSORequestWithUser() {

            @Override
            public void onSuccess(User user) {
                if (user != null) {
                    EditProfileFragment.this.user = user;
                    populateViews();
                }
            }

            @Override
            public void onFailure(SSOResponse errorResponse) {
            }
        });
    }

    /**
     * Uses CommonUtils fade animations rather than an enabled flag, and onClick re-checks
     * hasChanges before saving.
     */
    private void setSaveEnabled(boolean enabled) {
        if (enabled) {
            CommonUtils.fadeIn(binding.updateButton);
        } else {
            CommonUtils.fadeOut(binding.updateButton);
        }
    }

    /**
     * new Handler() binds to the calling thread's looper. After 1000 ms the activity is finished
     * only if it is still alive, so a screen closed during the wait is left alone.
     */
    private void finishAfterDelay() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (CommonUtils.isActivityAlive(getActivity())) {
                    getActivity().finish();
                }
            }
        }, 1000L);
    }

    /**
     * TextUtils.isEmpty treats null as empty, so a missing key counts as empty. Both empty gives
     * false; an empty original with a non-empty current gives true. Example: original "Select",
     * current "Pune" gives true. It relies on currentValues having been refreshed by an earlier
     * hasChanges, which onClick does before saveProfile.
     */
    private boolean isFieldChanged(String tag) {

        if (TextUtils.isEmpty(originalValues.get(tag)) && TextUtils.isEmpty(currentValues.get(tag))) {
            return false;
        }

        if (TextUtils.isEmpty(originalValues.get(tag)) && !TextUtils.isEmpty(currentValues.get(tag))) {
            return true;
        }

        // Reached only when the original is non-empty. Clearing the field counts as a change. The
        // comparison is exact, as in hasChanges, so "delhi" changed to "Delhi" is sent.
        return !originalValues.get(tag).equals(currentValues.get(tag));

    }

    /**
     * compare original values and current values if anything is changed
     */
    private boolean hasChanges() {
        boolean result;
        storeCurrentValues(); // store latest values

        // The maps are compared as wholes. Until the first populateViews, originalValues is empty,
        // so text set while loading never enables saving. Example: city "Delhi" changed to
        // "Mumbai" makes the maps differ, giving true; changing it back gives false.
        result = currentValues.size() != 0 && originalValues.size() != 0 && !currentValues.equals(originalValues);
        return result;
    }

    /**
     * Fills every view from user. On the first call it snapshots originals; on later calls it puts
     * the pending edits back, then re-evaluates the button.
     */
    private void populateViews() {
        if (Validator.isMeaningfulValue(user.getMobile())) {
            binding.mobileLayout.setVisibility(View.VISIBLE);
            binding.phoneNumberText.setText(user.getMobile());
            isMobileVerified = true;
            binding.verifyChangeNumberText.setText(R.string.change_number);
            binding.verifyChangeNumberText.setVisibility(View.VISIBLE);
            binding.mobileVerifiedIcon.setVisibility(View.VISIBLE);
            binding.addMobileLayout.setVisibility(View.GONE);

        } else if (user.getUnVerifiedMobileList().size() > 0 && Validator.isMeaningfulValue(user.getUnVerifiedMobileList().get(0))) {
            binding.mobileLayout.setVisibility(View.VISIBLE);
            binding.phoneNumberText.setText(user.getUnVerifiedMobileList().get(0));
            isMobileVerified = false;

            binding.verifyChangeNumberText.setVisibility(View.VISIBLE);
            binding.verifyChangeNumberText.setText(R.string.verify_now);
            binding.mobileVerifiedIcon.setVisibility(View.GONE);
            binding.addMobileLayout.setVisibility(View.GONE);

        } else {
            binding.mobileLayout.setVisibility(View.GONE);
            binding.addMobileLayout.setVisibility(View.VISIBLE);
        }

        setCity(user.getCity());

        // Email source priority: primary id, then the first verified, then the first unverified
        // entry (shown without the verified icon).
        if (Validator.isMeaningfulValue(user.getEmailId())) {
            binding.mailAddressText.setText(user.getEmailId());
            binding.mailLayout.setVisibility(View.VISIBLE);
            binding.emailLabel.setVisibility(View.VISIBLE);
            binding.emailVerifiedIcon.setVisibility(View.VISIBLE);
        } else if (user.getVerifiedEmailList() != null && user.getVerifiedEmailList().size() > 0 && Validator.isMeaningfulValue(user.getVerifiedEmailList().get(0))) {
            binding.mailAddressText.setText(user.getVerifiedEmailList().get(0));
            binding.mailLayout.setVisibility(View.VISIBLE);
            binding.emailLabel.setVisibility(View.VISIBLE);
            binding.emailVerifiedIcon.setVisibility(View.VISIBLE);
        } else if (user.getUnVerifiedEmailList() != null && user.getUnVerifiedEmailList().size() > 0 && Validator.isMeaningfulValue(user.getUnVerifiedEmailList().get(0))) {
            binding.mailAddressText.setText(user.getUnVerifiedEmailList().get(0));
            binding.mailLayout.setVisibility(View.VISIBLE);
            binding.emailLabel.setVisibility(View.VISIBLE);
            binding.emailVerifiedIcon.setVisibility(View.GONE);
        } else {
            binding.mailLayout.setVisibility(View.GONE);
            binding.emailLabel.setVisibility(View.GONE);
        }

        String imgUrl = user.getImgUrl();
        // For social logins a meaningful social image URL replaces the account image.
        if (SSOHelper.isLoggedInWithSocial(BTApplication.getAppContext()) && Validator.isMeaningfulValue(user.getSocialImageUrl())) {
            imgUrl = user.getSocialImageUrl();
        }
        if (Validator.isMeaningfulValue(imgUrl)) {
            binding.profileImage.loadUrl(imgUrl);
        }

        // A non-empty name already in currentValues wins over the server's first and last name.
        if (!currentValues.isEmpty() && currentValues.containsKey(getString(R.string.tag_name)) && !TextUtils.isEmpty(currentValues.get(getString(R.string.tag_name)))) {
            binding.inputName.getEditText().setText(currentValues.get(getString(R.string.tag_name)));
        } else if (Validator.isMeaningfulValue(user.getFirstName())) {
            String name = user.getFirstName();

            if (Validator.isMeaningfulValue(user.getLastName())) {
                name += " " + user.getLastName();
            }
            binding.inputName.getEditText().setText(name);
        }

        binding.inputSex.getEditText().setFocusable(false);
        setGender(user.getGender());

        if (Validator.isMeaningfulValue(user.getDob())) {
            // Shown as DD_MMM_YYYY; saveProfile converts it back with CommonUtils.formatDate.
            binding. inputDate.getEditText().setText(CommonUtils.formatDateWithPattern(user.getDob(), CommonUtils.DateFormatType.DD_MMM_YYYY));
        }

        hideForSocialLogin();
        // originalValues is empty only on the first call, so the snapshot is taken once. Later
        // calls overwrite the four fields from currentValues so that pending edits survive a
        // refetch.
        if (originalValues.isEmpty()) {
            // first entry
            storeOriginalValues();
        } else {
            binding.inputName.getEditText().setText(currentValues.get(getString(R.string.tag_name)));
            binding.inputSex.getEditText().setText(currentValues.get(getString(R.string.tag_gender)));
            binding.inputDate.getEditText().setText(currentValues.get(getString(R.string.tag_dob)));
            binding.inputLocation.getEditText().setText(currentValues.get(getString(R.string.tag_city)));
        }

        // enable button in case of any existing entry is left
        setSaveEnabled(hasChanges());
    }

    /**
     * Returns 1 only for the second label or "F", ignoring case; anything else, including "Select"
     * or null, preselects index 0.
     */
    private int getGenderIndex(String[] genderArr) {

        if (Validator.isMeaningfulValue(gender) && (gender.equalsIgnoreCase(genderArr[1]) || (gender).equalsIgnoreCase("F"))) {
            return 1;
        } else {
            return 0;
        }

    }

    private void storeCurrentValues() {
        storeValues(currentValues);

    }

    private void storeOriginalValues() {
        storeValues(originalValues);

    }

    private void setCityClickListener() {
        binding.inputLocation.getEditText().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showCityDialog();
            }
        });
    }

    /**
     * Normalises "F"/"M" codes or either label to the resource labels; any other value is shown
     * verbatim, and a missing one becomes "Select". Example: "m" shows GENDER[0] while the gender
     * field keeps "m".
     */
    private void setGender(String gender) {
        if (!Validator.isMeaningfulValue(gender)) {
            gender = "Select";
        }
        final String[] GENDER = getResources().getStringArray(R.array.gender_arr);
        if (gender.equalsIgnoreCase("F") || gender.equalsIgnoreCase(GENDER[1])) {
            binding.inputSex.getEditText().setText(GENDER[1]);
        } else if (gender.equalsIgnoreCase("M") || gender.equalsIgnoreCase(GENDER[0])) {
            binding.inputSex.getEditText().setText(GENDER[0]);
        } else {
            binding.inputSex.getEditText().setText(gender);
        }

        this.gender = gender;
        binding.inputSex.getEditText().setFocusable(false);
    }

    private void setListeners() {
        binding.inputName.getEditText().addTextChangedListener(new TextWatcher() {


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // enable button if any of the field is changed
                setSaveEnabled(hasChanges());
            }


            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }


            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // An empty city, which happens when "others" clears the field, fades the button out
        // without comparing maps.
        binding.inputLocation.getEditText().addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    setSaveEnabled(hasChanges());
                } else {
                    setSaveEnabled(false);
                }
            }

        });
        // Not focusable, so a tap opens the city dialog instead of the keyboard until "others" is
        // chosen.
        binding.inputLocation.getEditText().setFocusable(false);

        binding.inputLocation.getEditText().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                KeyboardHelper.hideKeyboard(getActivity());
                showCityDialog();
            }
        });

        // Date and gender have no text watcher, so their pickers call hasChanges themselves.
        binding.inputDate.getEditText().setFocusable(false);
        binding.inputDate.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardHelper.hideKeyboard(getActivity());
                showDatePicker();
            }
        });


        binding.inputSex.getEditText().setFocusable(false);
        binding.inputSex.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardHelper.hideKeyboard(getActivity());
                showGenderDialog(getResources().getStringArray(R.array.gender_arr));
            }
        });
        // These six views are routed by id in this fragment's onClick.
        binding.verifyChangeNumberText.setOnClickListener(this);
        binding.changePictureText.setOnClickListener(this);
        binding.addNumberText.setOnClickListener(this);
        binding.changePasswordText.setOnClickListener(this);
        binding.profileImage.setOnClickListener(this);
        binding.updateButton.setOnClickListener(this);
    }

    /**
     * Writes user.getCity() trimmed, not the parameter. With no meaningful city the field shows
     * "Select", and that placeholder becomes the original value.
     */
    private void setCity(String city) {
        if (Validator.isMeaningfulValue(city)) {
            binding.inputLocation.getEditText().setText(user.getCity().trim());
            binding.inputLocation.getEditText().setFocusable(false);
        } else {
            binding.inputLocation.getEditText().setText("Select");
            binding.inputLocation.getEditText().setFocusable(false);
        }
    }

    /**
     * Stores the current field values into the given map
     */
    private void storeValues(HashMap<String, String> map) {

        // Reads the displayed texts, so placeholders such as "Select" and the formatted date are
        // stored as they appear.
        map.put(getString(R.string.tag_name), binding.inputName.getText());
        map.put(getString(R.string.tag_gender), binding.inputSex.getText());
        map.put(getString(R.string.tag_dob), binding.inputDate.getText());
        map.put(getString(R.string.tag_city), binding.inputLocation.getText());

    }

    /**
     * Reads all four fields, rejects a blank name, blanks every unchanged field and sends the
     * rest. Example: only city changed from "Select" to "Pune" sends name "", gender "", dob ""
     * and city "Pune". The gender label is lowercased before sending.
     */
    private void saveProfile() {

        name = binding.inputName.getText();
        genderLower = binding.inputSex.getText().toLowerCase();
        dob = CommonUtils.formatDate(binding.inputDate.getText());
        city = binding.inputLocation.getText();
        boolean isValidDataEntered = true;
        // Whitespace-only counts as empty: the field is cleared, an inline error and a snackbar
        // are shown, and no request is sent.
        if (TextUtils.isEmpty(name) || !(name.trim().length() > 0)) {
            isValidDataEntered = false;
            binding.inputName.getEditText().setText("");
            binding.inputName.showError("Name can't be empty");
            SnackbarHelper.makeSnackbar(rootView, "Enter valid name");


        }

        if (!isFieldChanged(getResources().getString(R.string.tag_name))) {
            name = "";
        }
        if (!isFieldChanged(getResources().getString(R.string.tag_gender))) {
            genderLower = "";
        }
        if (!isFieldChanged(getResources().getString(R.string.tag_dob))) {
            dob = "";
        }
        // The city is also blanked when not meaningful, so the "Select" placeholder is never sent.
        if (!isFieldChanged(getResources().getString(R.string.tag_city)) || !Validator.isMeaningfulValue(city)) {
            city = "";
        }

        if (isValidDataEntered) {
            binding.updateButton.showProgress();

            // Success and failure both hide the progress, show a snackbar and finish the activity
            // after the delay.
            SSOHelper.updateUserDetail(getActivity(), name, genderLower, dob, city, new BaseSSOManager.OnSSORequestWithUser() {

                @Override
                public void onSuccess(User user) {
                    binding.updateButton.hideProgress();
                    dismissProgress();
                    SnackbarHelper.makeSnackbar(rootView, "Saved.");
                    finishAfterDelay();
                }

                @Override
                public void onFailure(SSOResponse response) {
                    String errorMsg = response.getErrorMsg();
                    binding.updateButton.hideProgress();
                    dismissProgress();
                    SnackbarHelper.makeSnackbar(rootView, errorMsg);
                    finishAfterDelay();
                }
            });
        }
    }

    private void verifyNumber() {
        // Sends the first unverified number. On success the OTP screen gets that number read from
        // the fragment's user, not from the callback's user.
        SSOHelper.addUpdateMobile(getActivity(), user.getUnVerifiedMobileList().get(0), new BaseSSOManager.OnSSORequestWithUser() {

            @Override
            public void onSuccess(User user) {
                Bundle args = new Bundle();
                args.putString("KEY_USER_MOBILE", EditProfileFragment.this.user.getUnVerifiedMobileList().get(0));
                Fragment fragment = new VerifyOtpFragment();
                fragment.setArguments(args);
                FragmentNavigator.showFragment(getActivity(), fragment, "FRAG_TAG_VERIFY_OTP", true, 0);
            }

            @Override
            public void onFailure(SSOResponse response) {
                SnackbarHelper.makeSnackbar(rootView, response.getErrorMsg());
            }
        });
    }

    private void hideForSocialLogin() {
        if (SSOHelper.isLoggedInWithSocial(BTApplication.getAppContext())) {
            binding.changePasswordText.setVisibility(View.GONE);
            binding.changePasswordLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Date picker
     */
    private void showDatePicker() {
        // The picked date string is written straight into the field.
        DatePickerFragment date = new DatePickerFragment();
        date.setDateSelectedListener(new DatePickerFragment.DateSelectedListener() {

            @Override
            public void onDateSelected(String date) {
                binding.inputDate.getEditText().setText(date);
                setSaveEnabled(hasChanges());
            }
        });
        date.show(getActivity().getSupportFragmentManager(), "datePicker");
    }

    /**
     * Labels come from the resource array while the choices shown come from genderArray; the only
     * caller passes the same array. An index other than 0 or 1 still dismisses the dialog without
     * changing the gender.
     */
    private void showGenderDialog(final String[] genderArray) {

        final String[] items = getResources().getStringArray(R.array.gender_arr);

        String selTitle = getResources().getString(R.string.select_gender);

        int selGender = getGenderIndex(genderArray);

        AlertDialog builder = new AlertDialog.Builder(
                getActivity())
                .setTitle(selTitle)
                .setSingleChoiceItems(genderArray, selGender,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                if (which == 0) {
                                    setGender(items[0]);
                                } else if (which == 1) {
                                    setGender(items[1]);
                                }
                                dialog.dismiss();
                                setSaveEnabled(hasChanges());
                            }
                        }).create();
        builder.show();

    }

    private void showCityDialog() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.select_city);
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_selectable_list_item);
        for (String city : getResources().getStringArray(R.array.cityArray)) {
            // Entries are padded with six spaces for display; the chosen entry is trimmed before
            // use.
            arrayAdapter.add("      " + city);
        }


        builder.setAdapter(arrayAdapter,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        String city = arrayAdapter.getItem(arg1);
                        // "others", matched after trimming and ignoring case, or an entry that is
                        // not meaningful, switches the field to free typing.
                        if (Validator.isMeaningfulValue(city) && !CommonUtils.isNullOrEmpty(city) && !(city.trim().equalsIgnoreCase("others"))) {
                            binding.inputLocation.getEditText().setText(city.trim());
                            binding.inputLocation.getEditText().setFocusable(false);
                            if (isCityOther) {
                                isCityOther = false;
                                // Restores tap-to-open after a free-typing period; this listener
                                // does not hide the keyboard, unlike the one set in setListeners.
                                setCityClickListener();
                            }

                        } else {
                            // "others" lets the user type a city by hand
                            isCityOther = true;

                            binding.inputLocation.getEditText().setFocusable(true);
                            binding.inputLocation.getEditText().setText("");
                            // Dropping the click listener lets taps place the cursor instead of
                            // reopening the dialog.
                            binding.inputLocation.getEditText().setOnClickListener(null);
                            binding.inputLocation.getEditText().setFocusableInTouchMode(true);
                            binding.inputLocation.getEditText().setEnabled(true);
                            binding.inputLocation.requestFocus();
                        }

                        // After "others" the field is empty, and the location watcher has already
                        // faded the button out.
                        if (!TextUtils.isEmpty(binding.inputLocation.getText())) {
                            setSaveEnabled(hasChanges());
                        }
                    }
                });

        builder.show();

    }

    /**
     * Any exception from dismissing is swallowed and the reference is dropped.
     */
    protected void dismissProgress() {
        try {
            if (progressDialog != null)
                progressDialog.dismiss();
        } catch (Exception e) {
            progressDialog = null;
        }

    }

    /**
     * Listeners are attached before fetchUser, so the watchers fire while populateViews fills
     * fields; hasChanges returns false until originals exist.
     */
    @Override
    protected void initViews() {
        binding.inputSex.setDropDownEnabled(true);
        binding.inputLocation.setDropDownEnabled(true);
        binding.inputLocation.dropDownIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCityDialog();
            }
        });
        setListeners();
        fetchUser();
    }

    @Override
    public void updateTitle() {
        super.updateTitle();
        // hostActivity comes from the base class; the leading spaces pad the toolbar title.
        hostActivity.setToolbarTitle("   " + getString(R.string.edit_profile));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_password: {
                KeyboardHelper.hideKeyboard(getActivity());
                openChangePassword();
                break;
            }

            case R.id.change_picture: {
                KeyboardHelper.hideKeyboard(getActivity());
                changePicture();
                break;
            }

            case R.id.add_number: {
                KeyboardHelper.hideKeyboard(getActivity());
                openChangeNumber(true);
                break;
            }

            case R.id.verify_change_number: {
                KeyboardHelper.hideKeyboard(getActivity());
                // A verified number opens the change screen; an unverified one starts OTP
                // verification.
                if (isMobileVerified) {
                    openChangeNumber(false);
                } else {
                    verifyNumber();
                }
                break;
            }

            case R.id.button_update: {
                KeyboardHelper.hideKeyboard(getActivity());
                // The button is faded out before saving, and a save with no changes only shows a
                // hint.
                if (hasChanges()) {
                    setSaveEnabled(false);
                    saveProfile();
                } else {
                    SnackbarHelper.makeSnackbar(v, "Please make some changes!");
                }
                break;
            }
            default:
                break;
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_info, container, false);
        // rootView is the anchor for every snackbar in this fragment.
        rootView = binding.rootLayout;
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
