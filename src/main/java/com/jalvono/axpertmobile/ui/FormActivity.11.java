package com.jalvono.axpertmobile.ui;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.jalvono.axpertmobile.Controller.AXMControl;
import com.jalvono.axpertmobile.R;
import com.jalvono.axpertmobile.model.Attachviewmodel;
import com.jalvono.axpertmobile.model.DcDetailModel;
import com.jalvono.axpertmobile.model.Doformlistmodel;
import com.jalvono.axpertmobile.model.Fieldlistmodel;
import com.jalvono.axpertmobile.model.FormModel;
import com.jalvono.axpertmobile.services.GPSTracker;
import com.jalvono.axpertmobile.utils.Camerautils;
import com.jalvono.axpertmobile.utils.CommonUtils;
import com.jalvono.axpertmobile.utils.Const;
import com.jalvono.axpertmobile.utils.NetworkUtils;
import com.drivemode.android.typeface.TypefaceHelper;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonObject;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.models.sort.SortingTypes;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class FormActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Static so the capture path set before launching the camera can still be read when its result
     * arrives.
     */
    public static String imageFilePath;
	CustomImageAdapter customImageAdapter;
	LinearLayout dc1_layout;
	LinearLayout dc2_layout;
	ProgressDialog pDialog;
	GPSTracker gps;
	LinearLayout llayout_parent;
	RelativeLayout root;
	List<Doformlistmodel> doformlist = new ArrayList<Doformlistmodel>();
	FormModel formModelField = new FormModel();
	String structName_str = "";
	String structOfflineMode = "";
	public File file;
	TextInputEditText et_barcode;
	private ArrayList<DcDetailModel> dcDetailList = new ArrayList<DcDetailModel>();
	private ArrayList<String> docPaths = new ArrayList<>();
	ArrayList<Attachviewmodel> filePathslist = new ArrayList<>();
	boolean userIsInteracting = false;
	boolean isDataNotAvailable = false;
	boolean isDataChanged = false;


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		int id = item.getItemId();

		if (id == R.id.action_save) {
            saveData();

		}

		if (id == R.id.action_home) {
			Intent intent = new Intent(getApplicationContext(),
					DashboardActivity.class);
			// CLEAR_TOP drops activities above an existing dashboard; the extras tell it the
			// caller and select tab 0.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("fromActivity", "FORM");
			intent.putExtra("selectedTab", 0);
			startActivity(intent);
			finish();
		}

		if (id == android.R.id.home) {
			// With unsaved changes, leaving goes through exitActivity; otherwise the keyboard is
			// hidden before finishing.
			if (isDataChanged) {
				exitActivity();
			} else {
                CommonUtils.hideSoftKeyboard(this);
				finish();
				super.onBackPressed();
			}
		}

		if(id == R.id.action_refresh){
			// Refresh is allowed only when the structure offline mode is not "t" in any case.
			if(!structOfflineMode.toLowerCase().equalsIgnoreCase("t")) { //checking struct mode
                Const.formrquery(structName_str, false);
                if(NetworkUtils.isNetworkAvailable(this)) {
                // Views are removed and the parent layout rebuilt before the lists are cleared and
                // the structure is requested again.
                llayout_parent.removeAllViews();
                parentlayoutCreation();
                doformlist.clear();
                dcDetailList.clear();
                CALL_getStructureAPI();
                }else{
                    CommonUtils.netConnectivityFailed(this);
                }
            }
		}

		if (id == R.id.action_dc1) {
			dc1_layout.setVisibility(LinearLayout.VISIBLE);
			dc2_layout.setVisibility(LinearLayout.GONE);
		}
		if (id == R.id.action_dc2) {
			dc2_layout.setVisibility(LinearLayout.VISIBLE);
			dc1_layout.setVisibility(LinearLayout.GONE);
		}


		return super.onOptionsItemSelected(item);
	}

	@Override
    public void onPause() {
		// The dialog is dismissed and released here so it is not left attached to a window that is
		// going away.
		removeSearchableDialog();
        super.onPause();
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        pDialog = null;
    }

	@Override
	public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

	}

	@Override
	public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
		// The settings screen is offered only for permanent denials, because the system prompt
		// will not be shown again for those.
		if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
			new AppSettingsDialog.Builder(this).build().show();
		}
	}

	public void onPickDoc() {
		// Cleared so the picker opens with nothing preselected.
		docPaths.clear();
		FilePickerBuilder.getInstance().setSelectedFiles(docPaths).
				setActivityTheme(R.style.FilePickerTheme).
				enableDocSupport(true).
				showFolderView(true).
				sortDocumentsBy(SortingTypes.name).
				withOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED).pickFile(this);
	}

	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void onRequestPermissionsResult(int requestCode,
			@NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
		switch (requestCode) {
		case 1: {
            if (grantResults.length > 0) {
            }
            break;
		}
			case 99:

				// Request code 99 is the location request; only the first grant result is checked.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

					gps = new GPSTracker(FormActivity.this);

					if (gps.canGetLocation()) {
						latitude = gps.getLatitude();
						longitude = gps.getLongitude();
						boolean isLatFound= false;
						boolean isLongFound= false;
						try {
							// Field names are matched ignoring case, and the loop stops once both
							// latitude and longitude are set; if either field is absent the whole
							// list is scanned.
							for (int i = 0; i < formModelField.fields
									.size(); i++) {
								Fieldlistmodel inflatevaluemodel = formModelField.fields
										.get(i);
								if (inflatevaluemodel.getFldName()
										.equalsIgnoreCase("latitude")) {
									inflatevaluemodel.setData(String
											.valueOf(latitude), FormActivity.this);
									isLatFound = true;
								}
								if (inflatevaluemodel.getFldName()
										.equalsIgnoreCase("longitude")) {
									inflatevaluemodel.setData(String
													.valueOf(longitude),
											FormActivity.this);
									isLongFound = true;
								}
								if (isLatFound && isLongFound){
									break;
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						gps.showSettingsAlert();
					}
				}
				break;
	 	}
	}



	/**
	 * Stay 0 until the location permission is granted and a fix is read.
	 */
	double latitude = 0;
	double longitude = 0;

	public class CustomImageAdapter extends BaseAdapter {
		private String tag_json_obj = "jobj_req", tag_json_arry = "jarray_req";
		JSONObject jsonparameters;
		JSONObject jsonObjLocation;
		private String encodedString;
		private String filename;
		private long fileSize = 0;
		private long timeAfterUpload;
		private long timeBeforeUpload;
		AXMControl axmControl;
		List<Fieldlistmodel> _data;
		Fieldlistmodel _inflate;
		Context _c;
		ViewHolder viewHolder;

		public CustomImageAdapter(List<Fieldlistmodel> _d, Context c) {

			_data = _d;
			_c = c;
		}

		@Override
		public int getCount() {
			return _data.size();
		}

		@Override
		public Object getItem(int position) {
			return _data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {

			View vi = view;

			if (vi == null) {

				LayoutInflater layoutInflater = (LayoutInflater) _c
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				vi = layoutInflater.inflate(R.layout.activity_customstorage,
						null);

			}

			viewHolder = new ViewHolder();

			viewHolder.parcelName = (TextView) vi
					.findViewById(R.id.parcelName);

			viewHolder.imageView = (ImageView) vi
					.findViewById(R.id.imgPrv);

			// The row position is kept in the tag so the click handler can read which item was
			// tapped.
			viewHolder.imageView.setTag(position);

			Fieldlistmodel inflatevaluemodel = _data.get(position);

			inflatevaluemodel.setListItemPosition(position);

			try {

				if (inflatevaluemodel.getImage()!= null) {
				    Bitmap bitmap = inflatevaluemodel.getImage();
					BitmapDrawable ob = new BitmapDrawable(getResources(),
							bitmap);
					viewHolder.imageView.setImageDrawable(ob);
					inflatevaluemodel.setHaveImage(true);
					customImageAdapter.notifyDataSetChanged();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			// Items without an image show the attach_img placeholder.
			if (!inflatevaluemodel.isHaveImage()) {
			    Bitmap bitmap = BitmapFactory.decodeResource(_c.getResources(),
                        R.drawable.attach_img);
				BitmapDrawable ob = new BitmapDrawable(getResources(),
						bitmap);
				viewHolder.imageView.setImageDrawable(ob);
				inflatevaluemodel.setHaveImage(false);
				customImageAdapter.notifyDataSetChanged();
			} else {
				BitmapDrawable ob;
					ob = new BitmapDrawable(getResources(),
							inflatevaluemodel.getImage());
					viewHolder.imageView.setImageDrawable(ob);
					inflatevaluemodel.setStatus(false);
					inflatevaluemodel.setHaveImage(true);
					customImageAdapter.notifyDataSetChanged();
			}

			viewHolder.parcelName.setText(inflatevaluemodel.getLabel());

			viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int position = (int) v.getTag();
					customImageAdapter.notifyDataSetChanged();
				}
			});
			return vi;
		}


		/**
		 * Stores the bitmap on the item and marks it as having an image, then redraws the list.
		 */
		public void setImageInItem(int position, Bitmap bitmap) {
			Fieldlistmodel item = _data.get(position);
			item.setImage(bitmap);
			item.setStatus(false);
			item.setHaveImage(true);
			customImageAdapter.notifyDataSetChanged();
		}

		class ViewHolder {
			TextView parcelName, label;
			ImageView imageView;
			ProgressBar progressBar;
			ImageButton removeImage, clickImage;
		}
	}

	/**
	 * result holds the option labels and imageId their icons; imageId must be at least as long as
	 * result.
	 */
	public class CustomAttachAdapter extends BaseAdapter{
		String [] result;
		Context context;
		int[] imageId;
		private LayoutInflater inflater=null;
		public CustomAttachAdapter(FormActivity mainActivity,
                                   String[] prgmNameList, int[] prgmImages) {
			result=prgmNameList;
			context=mainActivity;
			imageId=prgmImages;
			inflater = ( LayoutInflater )context.
					getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		@Override
		public int getCount() {
			return result.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}
		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(final int position, View view,
							ViewGroup viewGroup) {


			Holder holder=new Holder();
			View rowView;

			// A new row is inflated on every call; the recycled view is not reused.
			rowView = inflater.inflate(R.layout.activity_attach, null);
			holder.tv=(TextView) rowView.findViewById(R.id.attachtext);
			holder.img=(ImageView) rowView.findViewById(R.id.attachimage);

			holder.tv.setText(result[position]);
			holder.img.setImageResource(imageId[position]);

			rowView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					// Options are chosen by label text, ignoring case; the request codes are 3
					// camera, 7 gallery, 5 audio and 6 video.
					if(result[position].equalsIgnoreCase("Documents")){
                        onPickDoc();
					}else if(result[position].equalsIgnoreCase("Camera")){
						Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						// With no camera app to resolve the intent, the tap does nothing.
						if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
							imageFilePath = Camerautils.getFilename();
							File photoFile = new File(imageFilePath);
							// This authority string must match the FileProvider declared for the
							// app, or getUriForFile throws.
							Uri photoURI = FileProvider.getUriForFile(FormActivity.this,
									"com.jalvono.axpertmobile.Provider", photoFile);

							List<ResolveInfo> resInfoList =
									context.getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);

							// The photo URI is a content URI from FileProvider, so every app that
							// can handle the capture intent is granted read and write access to it
							// before launch.
							for (ResolveInfo resolveInfo : resInfoList) {
								String packageName = resolveInfo.activityInfo.packageName;
								context.grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
										Intent.FLAG_GRANT_READ_URI_PERMISSION);
							}
							takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
							// Request code 3 marks a camera result; the photo is written to
							// imageFilePath, not returned in the result intent.
							startActivityForResult(takePictureIntent, 3);

						}

					}else if(result[position].equalsIgnoreCase("Gallery")){
						Intent i = new Intent();
						i.setType("image/*");
						// The gallery may return several images at once.
						i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
						i.setAction(Intent.ACTION_GET_CONTENT);

						startActivityForResult(Intent.createChooser(i,
								"Select Picture"), 7);
					}

					else if(result[position].equalsIgnoreCase("Audio")){
						Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
						startActivityForResult(pickIntent,5);
					}
					else if(result[position].equalsIgnoreCase("Video")){
						Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
						startActivityForResult(pickIntent,6);
					}

					}
			});


			return rowView;
		}
		public class Holder
		{
			TextView tv;
			ImageView img;
		}
	}

	public void removeSearchableDialog() {
		// Removes the fragment added under the tag "TAG" only if it is currently attached.
		Fragment dialog = getFragmentManager().findFragmentByTag("TAG");
		if (dialog != null && dialog.isAdded()) {
			getFragmentManager().beginTransaction().remove(dialog).commit();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onUserInteraction() {
		super.onUserInteraction();
		userIsInteracting = true;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.d("lifecycle","onRestart invoked");
		// On return to the activity, the barcode field regains focus and the keyboard reopens for
		// it.
		if(et_barcode !=null){
			et_barcode.requestFocus();
			et_barcode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
                        CommonUtils.showSoftKeyboard(FormActivity.this, et_barcode);
					}
				}
			});
			et_barcode.requestFocus();
			CommonUtils.showSoftKeyboard(FormActivity.this,et_barcode);
		}
	}

	/**
	 * Parses the structure, dependency and form-load JSON in the background and builds the form UI
	 * afterwards.
	 */
	public class MyAsyncTasks extends AsyncTask<String, String, String> {

		ProgressDialog progressDialog ;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new ProgressDialog(FormActivity.this);
			progressDialog.setMessage("Please Wait");
			// Not cancelable, so the user cannot dismiss it while parsing runs.
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
		@Override
		protected String doInBackground(String... params) {

			// Callers pass structure, form load and dependency in this order; they are parsed as
			// structure, then dependency, then form load.
			String structure = params[0];
			String formLoad = params[1];
			String dependency = params[2];
			try {

				// A structure string of one character or less counts as missing, while the
				// dependency and form-load strings only need to be non-empty.
				if (structure != null && structure.length() > 1) {
					try {
						JSONObject object = new JSONObject(structure);
						parse_GetStructResult(object);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
                    CommonUtils.showAlertToast("Please Resync Structure",FormActivity.this,root);
					isDataNotAvailable = true;
                    invalidateOptionsMenu();
				}

				if (dependency != null && dependency.length() > 0) {
					try {
						JSONObject objResult = new JSONObject(dependency);
						parseDependenctyJSON(objResult);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				if (formLoad != null && formLoad.length() > 0) {
					try {
						JSONObject responseObj = new JSONObject(formLoad);
						parseJSONDoFormload(responseObj);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				return "";

			} catch (Exception ex) {
				ex.printStackTrace();
				return "Exception: " + ex.getMessage();
			}
		}

		@Override
		protected void onPostExecute(String result) {

			// Fields are built and filled only on JELLY_BEAN and later, and the typeface is
			// applied afterwards so the new views receive it.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				displayUi();
				loadDataToFields();
			}
			TypefaceHelper.getInstance().setTypeface(FormActivity.this,
					"fonts/OpenSans-Regular.ttf");
			progressDialog.dismiss();
		}
	}

	public class ImageCompression extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... strings) {
			// With no path given, null is returned.
			if (strings.length == 0 || strings[0] == null)
				return null;

			return Camerautils.compressImage(strings[0]);
		}

        @Override
        protected void onPostExecute(String imagePath) {
            // imagePath is path of new compressed image.
            String imageName = imagePath.substring(imagePath.lastIndexOf("/") + 1);
            // Splits only at the last dot, so "IMG_1.jpg" gives ["IMG_1", "jpg"] and "a.b.jpg"
            // gives ["a.b", "jpg"].
            final String[] split = imageName.split("\\.(?=[^\\.]+$)");
            filePathslist.add(new Attachviewmodel(split[0], imageName, split[1], imagePath));
            addThemToView(filePathslist);
        }
    }

	class BoundValues {
		boolean isBound;
		JsonObject jBound;

		BoundValues(boolean isBound, JsonObject jBound) {
			this.isBound = isBound;
			this.jBound = jBound;
		}
	}

}
