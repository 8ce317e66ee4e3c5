/*
 * Static helpers for an Android client, grouped into image, date, dialog, device, keyboard,
 * file-log and JSON tasks. Most methods are independent and act only on their arguments. The ones
 * that share state read or write the static fields of Const: session and server details, the menu
 * list, log and temp-image paths, and the network-alert flag. The user-detail and project-detail
 * loaders must run before createParamForAction_CALL, which reads PROJECT_NAME and SEESION_ID from
 * Const. Most failures are caught and printed, and the method then returns a fallback value ("",
 * 0, null or the input) instead of throwing.
 */
package com.jalvono.axpertmobile.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Base64OutputStream;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.jalvono.axpertmobile.model.MainListviewmodel;
import com.jalvono.axpertmobile.model.MainReportViewModel;
import com.jalvono.axpertmobile.model.Reportmodel;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtils {


    /**
     * Returns the named drawable rescaled to a 45x45 pixel BitmapDrawable, or null if anything
     * fails. Failures include a null name, a name with no drawable (getIdentifier gives 0 and
     * getDrawable(0) throws), and a drawable that is not a BitmapDrawable, such as a vector, where
     * the cast throws.
     */
    public static Drawable getDrawableByImageName(Activity mActivity, String ImageName){
        Drawable drawableResType=null;
        try {
            int drawableResId = 0;
            Bitmap bitmapResized = null;

            // Resource names are looked up in lower case, so "Save " and "save" resolve to the
            // same drawable.
            ImageName = ImageName.toLowerCase().trim();

            //"return" is not allowed as a drawable file name
            //So an alternative has been given,if "return" comes get replaced with ntfy_return,which is available in drawables folder
            if (ImageName.equalsIgnoreCase("return") ) {
                ImageName="ntfy_"+ImageName;
            }

            drawableResId = mActivity.getResources().getIdentifier(ImageName, "drawable", mActivity.getPackageName());
            BitmapDrawable bitmapDrawableTemp = (BitmapDrawable) mActivity.getResources().getDrawable(drawableResId);
            Bitmap bitmap = bitmapDrawableTemp.getBitmap();

            // The size is fixed in pixels, not dp, so the icon looks physically smaller on denser
            // screens.
            bitmapResized = Bitmap.createScaledBitmap(bitmap, 45, 45, true);
            drawableResType=new BitmapDrawable(mActivity.getResources(), bitmapResized);

        } catch (Exception e) {
            System.out.println("getDrawableResIdByImageNameExecp:" + e.toString());
            e.printStackTrace();
        }
   return drawableResType;
    }

    /**
     * Estimates the physical screen diagonal in inches from the pixel size and the dpi on each
     * axis. For example, 1080x1920 px at 480 dpi gives 2.25 and 4 inches, and sqrt(5.0625+16) is
     * about 4.59.
     */
    private double diagonalinchesscreen(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        float wi = width / dm.xdpi;
        float hi = height / dm.ydpi;
        double screenInches = Math.sqrt(wi * wi + hi * hi);
        System.out.println("inches of tablet" + screenInches);

        return screenInches;

    }


    /**
     * Resolves an image name to a drawable resource id using the same lower-case and "return"
     * mapping as getDrawableByImageName. Returns 0 when no drawable of that name exists or the
     * name is null.
     */
    public static int getDrawableResIdByImageName(Activity mActivity, String ImageName){
        int drawableResId=0;
        try {

            ImageName = ImageName.toLowerCase().trim();

            //"return" is not allowed as a drawable file name
            //So an alternative has been given,if "return" comes get replaced with ntfy_return,which is available in drawables folder
            if (ImageName.equalsIgnoreCase("return") ) {
                ImageName="ntfy_"+ImageName;
            }

            drawableResId = mActivity.getResources().getIdentifier(ImageName, "drawable", mActivity.getPackageName());
        } catch (Exception e) {
            System.out.println("getDrawableResIdByImageNameExecp:" + e.toString());
            e.printStackTrace();
        }
       return drawableResId;
    }


    /**
     * Returns the first run of consecutive digits in the string. For example, "ab12c34" gives
     * "12", and a string with no digits gives "".
     */
    public static String extractNumber(final String str) {

        if(str == null || str.isEmpty()) return "";

        StringBuilder sb = new StringBuilder();
        boolean found = false;
        for(char c : str.toCharArray()){
            if(Character.isDigit(c)){
                sb.append(c);
                found = true;
            } else if(found){
                // If we already found a digit before and this char is not a digit, stop looping
                break;
            }
        }

        return sb.toString();
    }

    /**
     * Returns the first character that is not a word character, or null if there is none. For
     * example, "dd-MM-yyyy" gives "-". Underscore counts as a word character, so it is never
     * returned, and a null argument throws.
     */
    public static String getDateSeparator(String dateStr){

        final Pattern pattern = Pattern.compile("[^\\w]");
        Matcher matcher = pattern.matcher(dateStr);
        String separator=null;
        // The loop exits after the first match, so only the first non-word character is reported.
        while (matcher.find()) {
            separator=matcher.group(0);
            break;
        }
        return separator;
    }
    /**
     * Shrinks or enlarges the bitmap so that its longer side is 500 px, then compresses it at
     * quality 100 and returns Base64 text with default line wrapping. Any imageType other than
     * "PNG" (case-insensitive) is written as JPEG, which drops transparency.
     */
    @RequiresApi(api = Build.VERSION_CODES.FROYO)
    public static String convertBitmapToBase64(Bitmap bitmap,String imageType){
        String base64String="";
        bitmap=getResizedBitmap(bitmap,500);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        if (imageType.equalsIgnoreCase("PNG")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        }
        else {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        }
        byte[] imageBytes = byteArrayOutputStream.toByteArray();
        base64String = Base64.encodeToString(imageBytes, Base64.DEFAULT);

        return base64String;
    }

    /**
     * Decodes Base64 image text into a Bitmap, stripping any prefix up to the first comma, such as
     * a data-URI header. Invalid Base64 throws IllegalArgumentException. Bytes that do not form a
     * known image make decodeByteArray return null.
     */
    @RequiresApi(api = Build.VERSION_CODES.FROYO)
    public static Bitmap convertBase64ToBitmap(String base64String) throws IllegalArgumentException {
         // When there is no comma, indexOf gives -1, so substring(0) keeps the whole string.
         base64String = base64String.substring(base64String.indexOf(",") + 1);
        byte[] decodedString = Base64.decode(base64String,Base64.DEFAULT);
        Bitmap bitmapImage = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        return  bitmapImage;
    }
    /**
     * Scales the image so that its longer side equals maxSize and keeps the aspect ratio. With
     * 500, a 1000x500 image (ratio 2) becomes 500x250 and a 400x800 image becomes 250x500. A
     * square image takes the else branch and becomes 500x500. Smaller images are enlarged, so
     * 100x50 becomes 500x250.
     */
    private static Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();

        float bitmapRatio = (float)width / (float) height;
        if (bitmapRatio > 1) {
            width = maxSize;
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }

    /**
     * Reparses a date string from one pattern into another. If parsing fails with a pattern other
     * than dd/MM/yyyy, it retries once as dd/MM/yyyy and then outputs yyyy-MM-dd, whatever output
     * pattern was asked for. If that retry also fails, the input string is returned unchanged.
     */
    public static String getStrDateFormate(String inputStrDate,String inputFormateDate,String outputFormatwantDate)
    {

        SimpleDateFormat sdf = new SimpleDateFormat(inputFormateDate);
        Date date = null;
        try {
            date = sdf.parse(inputStrDate);
        } catch (ParseException e) {
            e.printStackTrace();
            // This guard stops the recursion: the retry passes dd/MM/yyyy, so a second failure
            // falls through to returning the input.
            if (!"dd/MM/yyyy".equals(inputFormateDate))
                return getStrDateFormate(inputStrDate, "dd/MM/yyyy", "yyyy-MM-dd");
            return inputStrDate;
        }

        SimpleDateFormat sdfOutput = new SimpleDateFormat(outputFormatwantDate);

        return  sdfOutput.format(date);
    }
    /**
     * Reformats the input with getStrDateFormate and then parses the result with the output
     * pattern to get a Date. The result is null whenever that text does not match the output
     * pattern, for example when the fallback in getStrDateFormate produced yyyy-MM-dd text for a
     * different pattern.
     */
    public static Date getStrToDate(String inputStrDate,String inputFormateDate,String outputFormatwantDate)
    {
        SimpleDateFormat sdfInput = new SimpleDateFormat(inputFormateDate);
        SimpleDateFormat sdf = new SimpleDateFormat(outputFormatwantDate);
        String output= getStrDateFormate( inputStrDate, inputFormateDate,outputFormatwantDate);
        Date date = null;
        try {
            date = sdf.parse(output);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date ;
    }
    /**
     * Normalises a dd/MM/yyyy string by parsing and reformatting it, so a single-digit day or
     * month gains a leading zero. Text that fails to parse is returned as given.
     */
    public static String getShowDate(String date) {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        Date date1 = null;
        try {
            date1 = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
        format.applyPattern("dd/MM/yyyy");
        return format.format(date1);
    }

    /**
     * Formats epoch milliseconds with the given pattern in the device's default time zone.
     */
    public static String getDateAndTime(long timestamp,String pNewFormate){
        String dateTime = null;
        SimpleDateFormat simple = new SimpleDateFormat(pNewFormate);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        dateTime = simple.format(calendar.getTime());
        return  dateTime;

    }
    /**
     * Shows the dialog only when it exists and is not already visible, so repeated calls are
     * harmless.
     */
    public static void showProgressDialog(final ProgressDialog pProgressDialog)
    {
        if (pProgressDialog != null) {
            if (!pProgressDialog.isShowing()) {
                pProgressDialog.show();
            }
        }
    }
    /**
     * The message is set only when the dialog is hidden, so calling this while it is already
     * showing leaves the old message in place.
     */
    public static void showProgressDialogMessage(final ProgressDialog pProgressDialog, String pMesage)
    {
        if (pProgressDialog != null) {
            if (!pProgressDialog.isShowing()) {
                pProgressDialog.setMessage(pMesage);
                pProgressDialog.show();
            }
        }
    }
    /**
     * Saves the bitmap as a JPEG at quality 100 to APP_TEMPIMAGE_PATH, named as pName + "~" +
     * pFileName, replacing any earlier file with that name. mkdir creates only the last directory
     * level, so the parent path must already exist. Otherwise opening the stream throws
     * IOException, which is caught and printed.
     */
    public static void store_TempImage_offline(String pName, String pFileName, Bitmap pBitmap) {

        FileOutputStream fileOutPutStream = null;
        try {

            String dirTemp = Const.APP_TEMPIMAGE_PATH;
            File dirTempFile = new File(dirTemp);
            dirTempFile.mkdir();

            File file1 = new File(dirTemp + "/" + pName + "~" + pFileName);
            if (!file1.exists()) {
                file1.createNewFile();
            }
            // The append flag is false, so an existing file of the same name is truncated, not
            // appended to.
            fileOutPutStream =
                    new FileOutputStream(file1, false);

            pBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutPutStream);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally {
            try
            {
                if (fileOutPutStream != null) {
                    fileOutPutStream.close();
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Deletes every file in the temp-image directory whose absolute path contains pStype. Because
     * the match runs on the whole path, text that also appears in the directory path matches every
     * file. If the directory is missing, listFiles returns null and the resulting exception is
     * caught.
     */
    public static void deleteTempImage(String pStype) {
        String path = Const.APP_TEMPIMAGE_PATH;
        File directory = new File(path);
        try {
            for (File file : directory.listFiles()) {
                if(file.getAbsolutePath().contains(pStype))
                    file.delete();
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }


    /**
     * Current local time as dd-MM-yyyy HH:mm:ss, with hours in 24-hour form.
     */
    public static String getCurrentDateTimeToShow() {
        String DATE_FORMAT_NOW = "dd-MM-yyyy HH:mm:ss";
        Date now = new Date();
        SimpleDateFormat sdfDate = new SimpleDateFormat(DATE_FORMAT_NOW);
        String strDate = sdfDate.format(now.getTime());
        return strDate;
    }

    /**
     * Current local date as yyyy-MM-dd.
     */
    public static String getCurrentDate() {
        String DATE_FORMAT_NOW = "yyyy-MM-dd";

        Date now = new Date();
        SimpleDateFormat sdfDate = new SimpleDateFormat(DATE_FORMAT_NOW);
        String strDate_yyyymmdd = sdfDate.format(now.getTime());
        return strDate_yyyymmdd;

    }

    /**
     * Current local date and time as yyyy-MM-dd HH:mm:ss. writeSyncLog uses this for its
     * recordedon value.
     */
    public static String getCurrentDateTime() {
        String DATE_FORMAT_NOW = "yyyy-MM-dd HH:mm:ss";

        Date now = new Date();
        SimpleDateFormat sdfDate = new SimpleDateFormat(DATE_FORMAT_NOW);
        String getstrDate = sdfDate.format(now.getTime());
        return getstrDate;
    }
    /**
     * Dismisses a visible dialog unless its owning Activity is already finishing. The dialog's
     * context must be a ContextWrapper, because the cast that unwraps it to the base context
     * throws for any other type.
     */
    public static void hideProgressDialog(final ProgressDialog pProgressDialog)
    {
        if (pProgressDialog != null) {
            if (pProgressDialog.isShowing()) {
                Context context = ((ContextWrapper)pProgressDialog.getContext()).getBaseContext();

                if(context instanceof Activity) {

                    if(!((Activity)context).isFinishing())
                    {
                        pProgressDialog.dismiss();}
                }
                else
                {pProgressDialog.dismiss();}
            }
        }
    }

    /**
     * Returns the telephony device id when it can be read, and otherwise the Settings.Secure
     * ANDROID_ID. The fallback also applies when a SecurityException is thrown or the id comes
     * back null or empty.
     */
    @SuppressLint("MissingPermission")
    public static String getDeviceIMEI(Activity mActivity) {
        String sDeviceID = "";
        TelephonyManager telephonyManager = ((TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE));
        if(telephonyManager !=null)
        {
            try {
                sDeviceID = telephonyManager.getDeviceId();
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
        if (sDeviceID==null||sDeviceID.length()==0)
            sDeviceID = Settings.Secure.getString(mActivity.getContentResolver(),Settings.Secure.ANDROID_ID);
        return sDeviceID;
    }


    /**
     * Returns the MD5 digest of the string as 32 lower-case hex characters, or "" if MD5 is
     * unavailable. The bytes come from the platform default charset.
     */
    public static final String md5(String s) {
        final String MD5 = "MD5";
        String formated_decimal_stacktrace = "";
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance(MD5);
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                // Masking with 0xFF turns negative bytes into the range 0 to 255, and the loop
                // pads to two digits, so byte 0x0A gives "0a" rather than "a".
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            formated_decimal_stacktrace = hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return formated_decimal_stacktrace;
    }
    /**
     * Copies the stored login details into Const. BASE_PASSWORD is the MD5 of the fixed prefix
     * "1983" followed by the MD5 of the trimmed stored password. Missing keys give an empty
     * username and session, and an empty password is still hashed.
     */
    public static void checkSharedPrefUserDetails(Context context)
    {
        SharedPreferences loginpreferences = context.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);

        Const.BASE_USERNAME = loginpreferences.getString("username", "");
        Const.BASE_PASSWORD = CommonUtils.md5("1983"+CommonUtils.md5(loginpreferences.getString("password", "").trim()));
        String str_userSession=  loginpreferences.getString("sessionId", "");
        Const.SEESION_ID = str_userSession;
        System.out.println("str_userSession ::"+str_userSession);

    }
    /**
     * Looks for the ServerDetails preferences file on disk at a fixed path. If it exists, ServerIP
     * and ServerProjectName are copied into Const.BASE_URL and Const.PROJECT_NAME, and either is
     * set to null if its key is absent. Returns false without touching Const when the file does
     * not exist.
     */
    public static boolean checkSharedPrefProjectDetails(Context context)
    {
        String xml_path = "/data/data/com.jalvono.axpertmobile/shared_prefs/"+"ServerDetails"+".xml";
        boolean flag = new File(xml_path).exists();
        if (flag) {
            SharedPreferences loginpreferences = context.getSharedPreferences("ServerDetails", Context.MODE_PRIVATE);
            String str_project = loginpreferences.getString("ServerIP", null);
            String str_selected_appname = loginpreferences.getString("ServerProjectName", null);
            System.out.println("server IP" + str_project);
            Const.BASE_URL = str_project;
            Const.PROJECT_NAME = str_selected_appname;
            return true;
        }
        else
        {
            return false;
        }
    }
    /**
     * Formats the number with a DecimalFormat pattern using English symbols, so the output always
     * uses "." for decimals and "," for grouping whatever the device locale. For example, pattern
     * "#,##0.00" and 1234.5 give "1,234.50".
     */
    public static String getDecimalPointValue(double pInputValue, String pFormatCurrency) {

        Locale.getDefault();
        NumberFormat nf = NumberFormat
                .getNumberInstance(Locale.ENGLISH);
        DecimalFormat df = (DecimalFormat) nf;
        df.applyPattern(pFormatCurrency);
        String curValue = df.format(pInputValue);
        return curValue;
    }
    /**
     * True when the active network is connected or still connecting. Having no active network
     * gives false.
     */
    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null && info.isConnectedOrConnecting()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shows a single "No Internet Connection" alert. The static flag blocks further alerts until
     * the OK button clears it.
     */
    public static void netConnectivityFailed(Context context) {
        // Only one network alert is shown at a time
        if (!Const.hasNetworkAlertShown) {
            Const.hasNetworkAlertShown = true;
            new AlertDialog.Builder(context)
                    .setTitle("No Internet Connection")
                    .setMessage("It looks like your internet connection is off. Please turn it on and try again")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Const.hasNetworkAlertShown = false;
                            dialog.dismiss();
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        }
    }



    /**
     * Shows a full-width, long-duration Snackbar with a dark green background. pActivity is used
     * only to resolve the colour.
     */
    public static void showToast(String pMessage, Activity pActivity, View parentLayout) {
        Snackbar snackbar1 = Snackbar.make(parentLayout, pMessage, Snackbar.LENGTH_LONG);
        View snackbarView = snackbar1.getView();
        snackbarView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        snackbarView.setBackgroundColor(ContextCompat.getColor(pActivity, android.R.color.holo_green_dark));
        snackbar1.show();
    }

    /**
     * Same as showToast, but with a light red background and a fixed 5000 ms duration.
     */
    public static void showAlertToast(String pMessage, Activity pActivity, View parentLayout) {
        Snackbar snackbar1 = Snackbar.make(parentLayout, pMessage, 5000);
        View snackbarView = snackbar1.getView();
        snackbarView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        snackbarView.setBackgroundColor(ContextCompat.getColor(pActivity,android.R.color.holo_red_light));
        snackbar1.show();
    }



    /**
     * Hides the soft keyboard using the window token of the given view.
     */
    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    public static void hideSoftKeyboardBtn(Activity pActivity, View Parentlayout) {
        InputMethodManager imm = (InputMethodManager) pActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(Parentlayout.getApplicationWindowToken(), 0);
    }

    /**
     * Toggles the keyboard rather than just showing it, so calling this while the keyboard is
     * already open closes it.
     */
    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    public static void showSoftKeyboardBtn(Activity pActivity, View editText) {
        System.out.println("showKeyboard::"+editText);
        InputMethodManager imm = (InputMethodManager) pActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInputFromWindow(editText.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
    }
    /**
     * Hides the keyboard for the focused view. When nothing has focus, a new unattached View is
     * used so the call still runs instead of failing on null.
     */
    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    public static void hideSoftKeyboard(Activity pActivity) {
        InputMethodManager imm = (InputMethodManager) pActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = pActivity.getCurrentFocus();
        if (view == null) {
            view = new View(pActivity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Hides the keyboard only when some view has focus, and otherwise does nothing.
     */
    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)

    public  static  void hideSoftKeyboardCurrent(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view != null)
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Requests focus first, and asks for the keyboard only if the view actually accepts focus.
     */
    public static void showSoftKeyboard(Activity pActivity, View view) {
        if (view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) pActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Trims numeric input to at most MAX_BEFORE_POINT characters before the point and MAX_DECIMAL
     * after it, stopping at the first character over either limit. For example, with limits 2 and
     * 2, "123.45" gives "12" and "1.2345" gives "1.23". A leading "." gains a "0", so ".5" gives
     * "0.5".
     */
    public static String perfectDecimal(String str, int MAX_BEFORE_POINT, int MAX_DECIMAL){
        if(!str.isEmpty() && str.charAt(0) == '.') str = "0"+str;
        int max = str.length();

        String rFinal = "";
        boolean after = false;
        int i = 0, up = 0, decimal = 0; char t;
        while(i < max){
            t = str.charAt(i);
            // Characters other than "." count toward the integer part until the first point is
            // seen, so letters are not rejected, only counted.
            if(t != '.' && after==false){
                up++;
                if(up > MAX_BEFORE_POINT) return rFinal;
            }else if(t == '.'){
                after = true;
            }else{
                decimal++;
                if(decimal > MAX_DECIMAL)
                    return rFinal;
            }
            rFinal = rFinal + t;
            i++;
        }return rFinal;
    }
    /**
     * Returns the current time in epoch milliseconds. It formats now to millisecond precision and
     * parses that back, and returns 0 if the round trip throws.
     */
    public static long getTimeStamp() {
        long getTimeStamp=0;
        try {
            String currTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date());
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").parse(currTime);
            getTimeStamp = date.getTime();
            String formateDate=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date(getTimeStamp));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getTimeStamp;
    }

    /**
     * Formats a Date as yyyy-MM-dd HH:mm:ss in the default time zone.
     */
    public static String getDateToStr(Date pDate) {
        String DATE_FORMAT_NOW = "yyyy-MM-dd HH:mm:ss";

        SimpleDateFormat sdfDate = new SimpleDateFormat(DATE_FORMAT_NOW);
        String strDate = sdfDate.format(pDate);
        return strDate;
    }

    /**
     * Parses yyyy-MM-dd HH:mm:ss text to epoch milliseconds, and returns 0 when the text does not
     * parse.
     */
    public static long getTimeMilliSec(String pTimeStr) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long timeVal=0;
        try {
            Date d = format.parse(pTimeStr);
            timeVal=d.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeVal;
    }

    /**
     * Adds pNoOfDays (negative values subtract) to a date held in pNewFormate and returns it in
     * the same pattern. Calendar carries over month and year boundaries. Unparsable input is
     * returned unchanged.
     */
    public static String addDaysToDate(String pAsOnDate,String pNewFormate,int pNoOfDays) {

        System.out.println("Date before Addition: " +pAsOnDate+"  pNoOfDays::"+pNoOfDays);
        SimpleDateFormat sdf = new SimpleDateFormat(pNewFormate);
        Calendar c = Calendar.getInstance();
        try{
            c.setTime(sdf.parse(pAsOnDate));
        }catch(ParseException e){
            e.printStackTrace();
            return pAsOnDate;
        }
        c.add(Calendar.DATE, pNoOfDays);
        String output = sdf.format(c.getTime());
        System.out.println("Date after Addition: "+output);
        return output;

    }

    /**
     * Current display width in pixels from the resources' metrics. This follows the current
     * orientation.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        int screenWidth =dm.widthPixels;
        return screenWidth;
    }

    /**
     * Current display height in pixels from the resources' metrics. This follows the current
     * orientation.
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        int screenHeight = (int) (dm.heightPixels );
        return screenHeight;
    }
    /**
     * Returns the resolution as height, then "*", then width, for example "1920*1080". Height
     * comes first.
     */
    public static String getScreeenResolution(Context context)
    {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(metrics);
        String screen=metrics.heightPixels+"*"+metrics.widthPixels;
        return screen;
    }

    /**
     * Treats the wider side as landscape. Display rotation is used only when width equals height,
     * with 90 and 270 degrees counted as landscape.
     */
    public static boolean isDeviceLandscape(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        if (outSize.x != outSize.y) return outSize.x > outSize.y;
        System.out.println("outsize"+outSize);
        int rotation = display.getRotation();
        boolean isLandscape = false;
        switch(rotation) {
            case Surface.ROTATION_0:
                isLandscape = false;
                break;
            case Surface.ROTATION_90:
                isLandscape = true;
                break;
            case Surface.ROTATION_180:
                isLandscape = false;
                break;
            case Surface.ROTATION_270:
                isLandscape = true;
                break;
        }
        return isLandscape;
    }

    /**
     * Upper-cases the first character and leaves the rest as it is, so "abc" gives "Abc". Null and
     * empty input both give "". The Activity argument is not read.
     */
    public static String getFirstLetterCapitailize(Activity mActivity,String pValue) {
        String firstLetter="";

        // check for null
        if(pValue != null) {
            String str = pValue;
            if (str != null && str.length() > 0) {
                str = str.substring(0, 1).toUpperCase() + str.substring(1);
            }
            firstLetter = str;
        }
        else
            firstLetter = "";

        return firstLetter;
    }
    /**
     * Returns the upper-cased first character, or "#" for null or empty text, for use as a group
     * or index label.
     */
    public static String getFirstLetter(String text) {
        final String tmp = ((text == null) || TextUtils.isEmpty(text)) ? "#" : String.valueOf(text.charAt(0)).toUpperCase();
        return tmp;
    }
    /**
     * Keeps only the JSON keys that match some caption in the list, ignoring case and surrounding
     * spaces. The map follows the JSON key iteration order. A key matched by several captions is
     * put again with the same value, so it appears once.
     */
    public static LinkedHashMap<String, String> iterateOverJSONLinkedHashMapChart(JSONObject routeDetailsDataJson,ArrayList<Reportmodel> reportArrayList ) {
        System.out.println("iterateOverJSONLinkedHashMapheadrowreportArrayList:: "+reportArrayList.size());
        Iterator<String> iter = routeDetailsDataJson.keys();
        String key;
        String value;
        LinkedHashMap<String, String> columnsMap = new LinkedHashMap<String, String>();
        while (iter.hasNext()) {
            key = iter.next();
            for (int i = 0; i < reportArrayList.size(); i++) {

                if(reportArrayList.get(i).getCaptionname().toLowerCase().trim()
                        .equalsIgnoreCase(key.toLowerCase().trim())) {
                    try {
                        value = routeDetailsDataJson.getString(key);
                        System.out.println("iterateOverJSONLinkedHashMap ::  key:: " + key + "  value :: " + value);
                        columnsMap.put(key, value);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        }
        return columnsMap;
    }

    /**
     * Same filtering as iterateOverJSONLinkedHashMapChart, but it matches against list-view
     * caption names and does not print.
     */
    public static LinkedHashMap<String, String> iterateOverJSONListLinkedHashMap(JSONObject routeDetailsDataJson,ArrayList<MainListviewmodel> reportArrayList ) {

        Iterator<String> iter = routeDetailsDataJson.keys();
        String key;
        String value;
        LinkedHashMap<String, String> columnsMap = new LinkedHashMap<String, String>();
        while (iter.hasNext()) {
            key = iter.next();
            for (int i = 0; i < reportArrayList.size(); i++) {

                if(reportArrayList.get(i).getListviewcaptionname().toLowerCase().trim()
                        .equalsIgnoreCase(key.toLowerCase().trim())) {
                    try {
                        value = routeDetailsDataJson.getString(key);
                        columnsMap.put(key, value);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        }
        return columnsMap;
    }
    /**
     * Same filtering, matched against hyperlink caption names.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static LinkedHashMap<String, String> iterateOverJSONLinkedHashMap(JSONObject routeDetailsDataJson,ArrayList<MainReportViewModel> reportArrayList ) {

        Iterator<String> iter = routeDetailsDataJson.keys();
        String key;
        String value;
        LinkedHashMap<String, String> columnsMap = new LinkedHashMap<String, String>();
        while (iter.hasNext()) {
            key = iter.next();
            for (int i = 0; i < reportArrayList.size(); i++) {

                if(reportArrayList.get(i).getHlinkcaptionname().toLowerCase().trim().equalsIgnoreCase(key.toLowerCase().trim())) {
                    try {
                        value = routeDetailsDataJson.getString(key);
                        columnsMap.put(key, value);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        }
        return columnsMap;
    }
    /**
     * Parses "k=v" pairs separated by commas and removes every "&" from the keys. For example,
     * "&a=1,&b=2" gives {a=1, b=2}, and a pair without "=" such as "c" maps to "". With "x=a=b"
     * only "a" is kept. A repeated key keeps its last value.
     */
    public static HashMap<String, String> getparamshashmap(String paramsString) {

        HashMap<String, String> fieldvalues = new HashMap<String, String>();
        String[] parmsSringArry = paramsString.split(",");
        for (int i = 0; i < parmsSringArry.length; i++) {
            String currentparamstr = parmsSringArry[i];

            String[] currentparamstrArry = currentparamstr.split("=");
            String currentfieldName = currentparamstrArry[0].replace("&", "");
            String currentfieldvalue = currentparamstrArry.length > 1 ? currentparamstrArry[1] : "";
            fieldvalues.put(currentfieldName, currentfieldvalue);

        }

        return fieldvalues;
    }

    /**
     * Returns the value of the first entry whose key ends with "id", ignoring case, or "" if there
     * is none. HashMap order is unspecified, so when several keys qualify, which one wins is not
     * defined.
     */
    public static String getparamshashmaptsruct(HashMap<String, String> fieldvalues) {
        String id="";
        for(Map.Entry<String,String> item: fieldvalues.entrySet()) {
            String fieldName = item.getKey();
            String fieldValue = item.getValue();
            System.out.println("loadDefaultValues:INSIDE:fieldValue  set carry:" + fieldValue);
            if (fieldName.toLowerCase().endsWith("id")) {
                id=fieldValue;
                break;
            }
        }
        return id;
    }

    /**
     * Linear search of Const.MENULIST for the first entry whose sname and struct_type both match,
     * ignoring case. Returns its caption, or "" if none matches.
     */
    public static String getMenuCaption(String sname, String struct_type) {
        String menucaption="";
        for (int i = 0; i < Const.MENULIST.size(); i++) {

            if ((sname.equalsIgnoreCase(Const.MENULIST.get(i).getSname())) && (struct_type.equalsIgnoreCase(Const.MENULIST.get(i).getStruct_type())))
            {
                menucaption = Const.MENULIST.get(i).getMenu_caption();
                break;
            }
        }
        return menucaption;
    }

    /**
     * Same match as getMenuCaption, but returns the list position, or -1 when there is no match.
     */
    public static int getMenulistIndex(String sname, String struct_type) {
        int menuIndex=-1;
        for (int i = 0; i < Const.MENULIST.size(); i++) {

            if ((sname.equalsIgnoreCase(Const.MENULIST.get(i).getSname())) && (struct_type.equalsIgnoreCase(Const.MENULIST.get(i).getStruct_type())))
            {
                menuIndex = i;
                break;
            }
        }
        return menuIndex;
    }
    /**
     * Joins the items as single-quoted, comma-separated text, so ["a","b"] gives "'a','b'" and an
     * empty list gives "".
     */
    public static String getQuotedStr(ArrayList<String> getQuotedStrArr) {
        String getQuotedStr="";
        System.out.println("getQuotedStrLastindes:: "+getQuotedStrArr.size());
        for (int i = 0; i < getQuotedStrArr.size(); i++)
        {
            if (i==getQuotedStrArr.size()-1)
            {
                getQuotedStr=getQuotedStr+"'"+getQuotedStrArr.get(i)+"'";
            }
            else
            {
                getQuotedStr=getQuotedStr+"'"+getQuotedStrArr.get(i)+"',";
            }
            System.out.println("getQuotedStrLastindes:: "+i+getQuotedStrArr.size());
        }
        return getQuotedStr;
    }





    /**
     * Reads the whole file and returns its bytes as Base64 text with default line wrapping,
     * streaming in 10 KB chunks. Returns "" if the file is missing or any read fails.
     */
    public static String getFileToString(File filepath) {

        FileInputStream inputStream = null;
        String fileContentInString="";
        try
        {
            inputStream = new FileInputStream(filepath.getAbsolutePath());
            final byte[] buffer = new byte[1024 * 10];
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            Base64OutputStream output64 = new Base64OutputStream(output, Base64.DEFAULT);
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1)
            {
                output64.write(buffer, 0, bytesRead);
            }
            // Closing the Base64 stream flushes the final partial group and its padding, so the
            // output is complete only after this call.
            output64.close();
            fileContentInString=output.toString();

        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return  fileContentInString;
    }
    /**
     * Moves the date to 23:59:59 of the same calendar day in the default zone, with the
     * millisecond field set to 59.
     */
    public static Date setTimeToMidnight(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 59);
        return calendar.getTime();
    }

    /**
     * Checks for dd/MM/yyyy with strict parsing, so impossible values such as day 31 in February
     * or month 13 are rejected. A null argument throws at trim.
     */
    public static boolean isValidDateFormat(String pDateIn) {
        SimpleDateFormat dateformat = new SimpleDateFormat("dd/MM/yyyy");
        dateformat.setLenient(false);
        try
        {
            final Date date = dateformat.parse(pDateIn.trim());
            return true;

        }
        catch (final ParseException e)
        {
            return false;
        }

    }
    /**
     * When Const.isWrite_AppLog is set, appends the text to MobileLog.txt under APP_LOG_PATH. Each
     * entry ends with two line separators, one added here and one when writing.
     */
    public static void writeLog(String pData)
    {
        if(Const.isWrite_AppLog)
        {
            try
            {

                FileOutputStream fileOutPutStream = null;
                String strWriteLog=pData + System.getProperty("line.separator");
                String dirTemp = Const.APP_LOG_PATH;
                File dirTempFile = new File(dirTemp);
                dirTempFile.mkdir();

                File fileAppLog = new File(dirTemp + "/" + "MobileLog" + ".txt");
                if (!fileAppLog.exists())
                {
                    fileAppLog.createNewFile();
                }
                fileOutPutStream =
                        new FileOutputStream(fileAppLog, true);


                try {
                    // The inner finally closes the stream even when write fails, and the outer
                    // catch then reports the IOException.
                    fileOutPutStream.write((strWriteLog+ System.getProperty("line.separator")).getBytes());
                } finally {
                    fileOutPutStream.close();
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }

        }

    }
    /**
     * Same as writeLog(String), but the caller's flag decides whether to write instead of
     * Const.isWrite_AppLog.
     */
    public static void writeLog(String pData,boolean iswriteLog)
    {
        if(iswriteLog)
        {
            try
            {

                FileOutputStream fileOutPutStream = null;
                String strWriteLog=pData + System.getProperty("line.separator");
                String dirTemp = Const.APP_LOG_PATH;
                File dirTempFile = new File(dirTemp);
                dirTempFile.mkdir();

                File fileAppLog = new File(dirTemp + "/" + "MobileLog" + ".txt");
                if (!fileAppLog.exists())
                {
                    fileAppLog.createNewFile();
                }
                fileOutPutStream =
                        new FileOutputStream(fileAppLog, true);


                try {
                    fileOutPutStream.write((strWriteLog+ System.getProperty("line.separator")).getBytes());
                } finally {
                    fileOutPutStream.close();
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }

        }

    }
    /**
     * Current local time as 14 digits, in yyyyMMddHHmmss form. Returns "0" if formatting throws.
     */
    public static String getYYYYDDMM_Time()
    {
        try {
            String DATE_FORMAT_NOW ="yyyyMMddHHmmss";
            Date now = new Date();
            SimpleDateFormat sdfDate = new SimpleDateFormat(DATE_FORMAT_NOW);
            String getstrDate = sdfDate.format(now.getTime());
            return getstrDate;
        }
        catch (Exception ex)

        {
            ex.printStackTrace();
            return "0";
        }

    }

    /**
     * Appends one line to SyncLog.txt that starts "into axmMoblog" and holds the column list and a
     * single-quoted value list. The line combines the current time, Const.APP_VERSION,
     * Const.USERNAME and the arguments. Values are inserted as given, without escaping.
     */
    public static void writeSyncLog(String pTransactionName, String pListId, String pStatus,String pName,String pDetails) {

        try {
            String dirTemp = Const.APP_LOG_PATH;
            File dirTempFile = new File(dirTemp);
            dirTempFile.mkdir();

            File file1 = new File(dirTemp + "/" + "SyncLog" + ".txt");
            if (!file1.exists()) {
                file1.createNewFile();
            }
            FileOutputStream fileOutPutStream =
                    new FileOutputStream(file1, true);

            String insertString = "into axmMoblog (recordedon,version,username,transactionname,recid,status,errorname,details) values ('"+getCurrentDateTime()+"','"+Const.APP_VERSION+"','"+Const.USERNAME+"','"+pTransactionName+"','"+pListId+"','"+pStatus+"','"+pName+"','"+pDetails+"' ) ";
            try {
                fileOutPutStream.write((insertString +System.getProperty("line.separator")).getBytes());
            } finally {
                fileOutPutStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Flattens a Gson object into strings: JSON null becomes "", primitives give their plain value
     * without quotes, and nested objects or arrays give their JSON text. For example,
     * {"a":"x","b":{"c":1}} gives a to x and b to {"c":1}.
     */
    public static HashMap<String, String> iterateOverJSON(JsonObject routeDetailsDataJson ) {


        String key;
        String value;
        HashMap<String, String> map = new HashMap<String, String>();
        for (Map.Entry<String, JsonElement> od : routeDetailsDataJson.entrySet()) {
            key = od.getKey();
            JsonElement jsonElement = routeDetailsDataJson.get(key);
            value = jsonElement.isJsonNull() ? "" : jsonElement.isJsonPrimitive() ? jsonElement.getAsString() : jsonElement.toString();
            System.out.println("iterateOverJson:::  "+od.getKey()+"  value::: "+value);
            map.put(key, value);
        }
        return map;
    }
    /**
     * Same flattening for org.json objects, where each value is read as a string with getString. A
     * key whose read throws is skipped and the rest are still copied.
     */
    public static HashMap<String, String> iterateOverJSON(JSONObject routeDetailsDataJson ) {

        Iterator<String> iter = routeDetailsDataJson.keys();
        String key;
        String value;
        HashMap<String, String> columnsMap = new HashMap<String, String>();
        while (iter.hasNext()) {
            key = iter.next();
            try {

                value = routeDetailsDataJson.getString(key);
                System.out.println("iterateOverJSON ::  key:: "+key+"  value :: "+value);
                columnsMap.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return columnsMap;
    }
    /**
     * Copies the object with every key lower-cased, recursing into nested objects. Arrays and
     * other values are copied as they are, so objects inside arrays keep their original key case.
     * Keys that differ only in case collide, and the last one processed wins.
     */
    public static JSONObject recursiveJsonKeyConverterToLower(JSONObject object) throws JSONException {

        JSONObject modifiedObject = new JSONObject();
        for (Iterator keys = object.keys(); keys.hasNext(); ) {
            Object value;
            String key;
            key = (String) keys.next();
            try {
                // getJSONObject throws for any value that is not an object, and the catch then
                // copies that value unchanged. This catch is what stops the recursion.
                value = recursiveJsonKeyConverterToLower(object.getJSONObject(key));
            } catch (JSONException e) {
                value = object.get(key);
            }

            modifiedObject.put(key.toLowerCase(), value);
        }

        return modifiedObject;
    }
    /**
     * Builds the request body {"_parameters":[{"Remote Do Action":{...}}]}. The inner object holds
     * the project and session from Const, stype, sname, actname, outputwithbase64 set to "true",
     * an optional filename, and varlist:[{row:[{columns:{...}}]}] with one column per map entry.
     * filename must not be null; an empty string leaves it out.
     */
    public static JsonObject createParamForAction_CALL(String stype,String sname,String actname,LinkedHashMap<String, String> linkedhashmap,String filename)
    {
        JsonObject _parameters = new JsonObject();
        JsonObject AxpApp = new JsonObject();
        JsonObject columns = new JsonObject();
        JsonObject row = new JsonObject();
        JsonObject varlistItem = new JsonObject();
        JsonObject Remote_Do_Action = new JsonObject();

        JsonArray _parametersList = new JsonArray();
        JsonArray varlist = new JsonArray();
        JsonArray rowArray = new JsonArray();

        AxpApp.addProperty("axpapp", Const.PROJECT_NAME);
        AxpApp.addProperty("s",Const.SEESION_ID );
        AxpApp.addProperty("stype",stype);
        AxpApp.addProperty("sname",sname );
        AxpApp.addProperty("actname", actname);
        AxpApp.addProperty("outputwithbase64", "true");
        if (filename.length()>0)
            AxpApp.addProperty("filename",filename);
        // An empty map still produces a single row with an empty columns object.
        if(linkedhashmap.size()>0)
        {
            for (String name : linkedhashmap.keySet()) {
                columns.addProperty(name, linkedhashmap.get(name));
            }

        }

        row.add("columns",columns);
        rowArray.add(row);
        varlistItem.add("row",rowArray);
        varlist.add(varlistItem);
        AxpApp.add("varlist",varlist);
        Remote_Do_Action.add("Remote Do Action",AxpApp);
        _parametersList.add(Remote_Do_Action);
        _parameters.add("_parameters",_parametersList);
        return _parameters;

    }

}
