/*
 * Lists stored notifications in a swipeable RecyclerView, filtered to all, pending or completed
 * entries, and lets the user run one of each notification's actions. loadData reads rows through
 * TrnNotification, parses each row's Action_array JSON into action models, and rebuilds
 * SwipeRecyclerViewAdapter over the shared mDataSet list. onCreate picks the first filter from the
 * "notfyFor" intent extra, and the three floating buttons reload the list with another filter. The
 * adapter puts up to two actions in the panel a swipe reveals, or one action plus a More button,
 * while showActionSheet lists every action in a popup menu. Choosing an action from any of these
 * clears the system notification whose id is the row's Sno, starts NotificationResponseActivity
 * with the action, the filter and the Sno as extras, and finishes this activity.
 */
package com.jalvono.axpertmobile.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvono.axpertmobile.R;
import com.jalvono.axpertmobile.dal.DataAccessLayer;
import com.jalvono.axpertmobile.dal.TrnNotification;
import com.jalvono.axpertmobile.model.NotifyModel;
import com.jalvono.axpertmobile.utils.CommonUtils;
import com.jalvono.axpertmobile.utils.Const;
import com.jalvono.axpertmobile.utils.DividerItemDecoration;
import com.jalvono.axpertmobile.utils.NotificationUtils;
import com.jalvono.axpertmobile.utils.powermenu.CustomPowerMenu;
import com.jalvono.axpertmobile.utils.powermenu.OnMenuItemClickListener;
import com.jalvono.axpertmobile.utils.powermenu.PowerMenuUtils;
import com.jalvono.axpertmobile.utils.powermenu.customs.items.IconPowerMenuItem;
import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.crashlytics.android.Crashlytics;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.daimajia.swipe.util.Attributes;
import com.drivemode.android.typeface.TypefaceHelper;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Owns the list views, the floating filter menu and the popup menu; the inner adapter reads and
 * writes this activity's state through its enclosing-instance reference.
 */
public class NotificationActivity extends AppCompatActivity {

    private RecyclerView mRecyclerView;
    private SwipeRecyclerViewAdapter mAdapter;
    private TextView tvEmptyView;

    /**
     * Holds the rows of the current filter; loadData clears and refills this same list, and each
     * new adapter is given a reference to it rather than a copy.
     */
    private ArrayList<NotifyModel> mDataSet = new ArrayList<NotifyModel>();
    private Toolbar toolbar;
    /**
     * One button per filter; each closes the floating menu and calls loadData with "All",
     * "Pending" or "Completed".
     */
    private FloatingActionButton fab_ntfy_all, fab_ntfy_pending, fab_ntfy_ntfd;
    FloatingActionMenu fabmenu_ntfy;
    /**
     * Set each time showActionSheet runs, so it always refers to the popup built most recently;
     * the item click handler dismisses it through this field.
     */
    private CustomPowerMenu iconMenu;


    /**
     * Replaces the floating menu's default icon toggle with a shrink-then-grow animation that
     * swaps the icon at its midpoint; it must run after getViewCasting has assigned fabmenu_ntfy.
     */
    private void createCustomAnimation() {
        AnimatorSet set = new AnimatorSet();

        // The shrink pair takes the icon from full size to 20 percent, and the grow pair takes it
        // back, so the swap happens while the icon is small.
        ObjectAnimator scaleOutX = ObjectAnimator.ofFloat(fabmenu_ntfy.getMenuIconView(), "scaleX", 1.0f, 0.2f);
        ObjectAnimator scaleOutY = ObjectAnimator.ofFloat(fabmenu_ntfy.getMenuIconView(), "scaleY", 1.0f, 0.2f);

        ObjectAnimator scaleInX = ObjectAnimator.ofFloat(fabmenu_ntfy.getMenuIconView(), "scaleX", 0.2f, 1.0f);
        ObjectAnimator scaleInY = ObjectAnimator.ofFloat(fabmenu_ntfy.getMenuIconView(), "scaleY", 0.2f, 1.0f);

        // Shrink lasts 50 ms and grow lasts 150 ms, so one toggle takes about 200 ms in total.
        scaleOutX.setDuration(50);
        scaleOutY.setDuration(50);

        scaleInX.setDuration(150);
        scaleInY.setDuration(150);

        // By the time the grow phase starts, the menu's open state has been read, so an open menu
        // shows ic_close and a closed one shows ic_menu_white.
        scaleInX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                fabmenu_ntfy.getMenuIconView().setImageResource(fabmenu_ntfy.isOpened()
                        ? R.drawable.ic_close : R.drawable.ic_menu_white);
            }
        });

        // X and Y of each phase run together, and the grow phase is ordered after the shrink
        // phase; without the after() call both phases would start at once and the image swap would
        // happen at full size.
        set.play(scaleOutX).with(scaleOutY);
        set.play(scaleInX).with(scaleInY).after(scaleOutX);
        // The interpolator applies to every child animator; a tension of 2 makes the grow phase go
        // past full scale and settle back to 1.0.
        set.setInterpolator(new OvershootInterpolator(2));

        fabmenu_ntfy.setIconToggleAnimatorSet(set);
    }

    /**
     * Binds the layout's views to fields, sets up the RecyclerView and toolbar, and wires the
     * filter buttons; loadData depends on mRecyclerView and tvEmptyView being assigned here first.
     */
    private void getViewCasting() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvEmptyView = (TextView) findViewById(R.id.empty_view);

        mRecyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        fabmenu_ntfy = (FloatingActionMenu) findViewById(R.id.fab_menu_ntfy);
        fab_ntfy_all = (FloatingActionButton) findViewById(R.id.fab_ntfy_all);
        fab_ntfy_pending = (FloatingActionButton) findViewById(R.id.fab_ntfy_pending);
        fab_ntfy_ntfd = (FloatingActionButton) findViewById(R.id.fab_ntfy_ntfd);

        //Divider
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Draws the divider drawable between rows; the LinearLayoutManager set just above is also
        // what the adapter's constructor checks before adding its scroll listener.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.divider)));

        // Turns on the toolbar's up arrow; tapping it runs onBackPressed through the navigation
        // listener below.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // This listener only logs scroll state changes; the scroll position the row handlers use
        // is tracked by the adapter's own listener.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.e("RecyclerView", "onScrollStateChanged");

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });

        // Each filter button closes the open menu with its animation before reloading, so the list
        // is not hidden behind the open menu once the new rows appear.
        fab_ntfy_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fabmenu_ntfy.isOpened()) {
                    fabmenu_ntfy.close(true);
                }
                getSupportActionBar().setTitle("All Notification");
                loadData("All");
            }
        });

        fab_ntfy_ntfd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fabmenu_ntfy.isOpened()) {
                    fabmenu_ntfy.close(true);
                }
                getSupportActionBar().setTitle("Completed Notification");
                loadData("Completed");
            }
        });

        fab_ntfy_pending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fabmenu_ntfy.isOpened()) {
                    fabmenu_ntfy.close(true);
                }

                getSupportActionBar().setTitle("Pending Notification");
                loadData("Pending");

            }
        });
    }

    /**
     * Rebuilds mDataSet from the database for one filter and either shows a new adapter or swaps
     * in the empty view. notifyFor must be "All", "Pending" or "Completed", with case ignored,
     * because the cursor is assigned only for these three values.
     */
    public void loadData(String notifyFor) {

        Cursor mNotfyCursor = null;

        TrnNotification mNotfyDAO = new TrnNotification(this);
        mNotfyDAO.open();

        // "Pending" fetches rows with notify status zero and "Completed" rows with status one;
        // "All" fetches without a status filter.
        if (notifyFor.equalsIgnoreCase("All")) {
            mNotfyCursor = mNotfyDAO.fetch();
        } else if (notifyFor.equalsIgnoreCase("Pending")) {
            mNotfyCursor = mNotfyDAO.fetchByNotiyStatusZero();
        } else if (notifyFor.equalsIgnoreCase("Completed")) {
            mNotfyCursor = mNotfyDAO.fetchByNotiyStatusOne();
        }


        System.out.println("mNotfyCursor.getCount() : " + mNotfyCursor.getCount());


        // Clearing happens before the count check, so a filter with no rows leaves mDataSet empty
        // and takes the empty-view branch below.
        mDataSet.clear();
        if (mNotfyCursor.getCount() > 0) {

            for (int i = 0; i < mNotfyCursor.getCount(); i++) {
                // Rows are read by absolute position, so row i of the cursor becomes element i of
                // mDataSet and the list keeps the order the DAO query returned.
                mNotfyCursor.moveToPosition(i);


                // Every column is read as text, so Sno, TimeStamp, Status and Seen_status reach
                // the model as strings; Sno is parsed as an int only when an action is chosen.
                String notifyID = mNotfyCursor.getString(mNotfyCursor.getColumnIndex("Sno"));
                String notifyTitle = mNotfyCursor.getString(mNotfyCursor.getColumnIndex("Title"));
                String notifyMsg = mNotfyCursor.getString(mNotfyCursor.getColumnIndex("Message"));
                String notifyIconUrl = mNotfyCursor.getString(mNotfyCursor.getColumnIndex("Notfy_icon_url"));
                String notifyTimestamp = mNotfyCursor.getString(mNotfyCursor.getColumnIndex("TimeStamp"));
                String notifySatus = mNotfyCursor.getString(mNotfyCursor.getColumnIndex("Status"));
                String seenStatus = mNotfyCursor.getString(mNotfyCursor.getColumnIndex("Seen_status"));
                String actionArray = mNotfyCursor.getString(mNotfyCursor.getColumnIndex("Action_array"));


                System.out.println("INNotificatioReterive :: " + actionArray);

                // A row without usable actions still gets an empty list rather than null, which
                // the adapter relies on when it calls size() during binding.
                ArrayList<NotifyModel> actionNameLList = new ArrayList<NotifyModel>();
                JSONArray actionArrJsonOBJval = null;
                try {
                    // Action_array must be a JSON array of objects that each hold action_name and
                    // action_url. If the text does not parse, actionNameLList stays empty. If an
                    // entry lacks either key, the list keeps only the entries parsed before it.
                    actionArrJsonOBJval = new JSONArray(actionArray);

                    actionNameLList = new ArrayList<NotifyModel>();
                    for (int h = 0; h < actionArrJsonOBJval.length(); h++) {

                        JSONObject jresponseObj = actionArrJsonOBJval.getJSONObject(h);

                        NotifyModel mNotifyModel = new NotifyModel();
                        String action_name = jresponseObj.getString("action_name");
                        mNotifyModel.setStr_ntfy_action_name(action_name);
                        String action_url = jresponseObj.getString("action_url");
                        mNotifyModel.setStr_ntfy_action_url(action_url);

                        actionNameLList.add(mNotifyModel);

                        System.out.println("actionJsonArray infor :: " + action_name + "  " + action_url);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Each cursor row becomes one NotifyModel, while each action inside it is held in
                // a separate NotifyModel that only carries an action name and url.
                NotifyModel mNotifyModel = new NotifyModel();

                mNotifyModel.setStr_sno(notifyID);
                mNotifyModel.setStr_title(notifyTitle);
                mNotifyModel.setStr_message(notifyMsg);
                mNotifyModel.setStr_notfy_icon_url(notifyIconUrl);
                mNotifyModel.setStr_timeStamp(notifyTimestamp);
                mNotifyModel.setStr_status(notifySatus);
                mNotifyModel.setStr_seen_status(seenStatus);
                mNotifyModel.setNtfyActionArray(actionNameLList);

                mDataSet.add(mNotifyModel);

            }

        }

        // The cursor is closed before the shared DataAccessLayer connection, after every row has
        // been copied into mDataSet.
        mNotfyCursor.close();
        DataAccessLayer.close();


        // An empty list hides the RecyclerView and shows the empty-state text instead; the adapter
        // is not rebuilt in that case.
        if (mDataSet.isEmpty()) {

            mRecyclerView.setVisibility(View.GONE);
            tvEmptyView.setVisibility(View.VISIBLE);

        } else {

            mRecyclerView.setVisibility(View.VISIBLE);
            tvEmptyView.setVisibility(View.GONE);

            // The adapter must be built after the layout manager is set. Its constructor adds its
            // scroll listener only when the manager is a LinearLayoutManager. Each call here
            // replaces the previous adapter's listener with the new one.
            if (mAdapter != null && mAdapter.scrollListener != null) {
                mRecyclerView.removeOnScrollListener(mAdapter.scrollListener);
            }
            // The filter string is handed to the adapter so that every action it launches can pass
            // the current list back to NotificationResponseActivity.
            mAdapter = new SwipeRecyclerViewAdapter(this, mDataSet, notifyFor, mRecyclerView);

            // Single mode lets the swipe library keep at most one row open: opening a row closes
            // the one that was open before.
            mAdapter.setMode(Attributes.Mode.Single);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }


    }

    /**
     * Also reached from the toolbar's up arrow through the navigation listener set in
     * getViewCasting.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crashlytics is started before the layout is inflated, so failures during the rest of
        // setup are reported as well.
        Fabric.with(this, new Crashlytics());

        setContentView(R.layout.swiprecyclerview);

        // Applies the bundled OpenSans font to the views of the layout set just above, so it must
        // come after setContentView.
        TypefaceHelper.getInstance().setTypeface(this, "fonts/OpenSans-Regular.ttf");
        getViewCasting();


        // The list is replaced here before any loadData call, so the first adapter built works on
        // this new list.
        mDataSet = new ArrayList<NotifyModel>();


        // Without the "notfyFor" extra, or with a value other than the three filters, no list is
        // loaded and the screen stays as inflated until a filter button is tapped.
        Intent in = getIntent();

        //Load the notification list requested through the "notfyFor" extra
        if (getIntent().getExtras() != null && in.getStringExtra("notfyFor") != null) {
            String notfyClickedRecyclerview = in.getStringExtra("notfyFor").toString();

            System.out.println("notfyClickedRecyclerview : " + notfyClickedRecyclerview);

            // All three cases set the same title text; only the filter handed to loadData differs,
            // and the floating buttons later set a title per filter.
            if (notfyClickedRecyclerview.equalsIgnoreCase("All")) {
                getSupportActionBar().setTitle(" Notification ");
                loadData("All");
            } else if (notfyClickedRecyclerview.equalsIgnoreCase("Pending")) {
                getSupportActionBar().setTitle(" Notification ");
                loadData("Pending");
            } else if (notfyClickedRecyclerview.equalsIgnoreCase("Completed")) {
                getSupportActionBar().setTitle(" Notification");
                loadData("Completed");
            }
        }



        //Floating menu
        createCustomAnimation();

    }

    /**
     * Binds each notification as a swipe row and wires its action buttons. The row's position, the
     * scroll position recorded by this adapter's listener and the shared isLastItemReached flag
     * decide where the popup menu appears.
     */
    public class SwipeRecyclerViewAdapter extends RecyclerSwipeAdapter<SwipeRecyclerViewAdapter.SimpleViewHolder> {
        private Context mContext;
        private Toast toast;


        /**
         * Refers to the activity's mDataSet, so getItemCount reflects that list's current size.
         */
        private ArrayList<NotifyModel> notfyList = null;
        private String clikedOnNotfy;
        /**
         * Kept in a field so loadData can remove it from the RecyclerView before a replacement
         * adapter adds its own.
         */
        private RecyclerView.OnScrollListener scrollListener;

        /**
         * Caches the row's child views once per inflated row so binding does not search the view
         * tree again.
         */
        public class SimpleViewHolder extends RecyclerView.ViewHolder {

            SwipeLayout swipeLayout;
            LinearLayout lLayout_swipe_actionOne, lLayout_swipe_actionTwo;
            TextView tvName, tvEmailId, tvDelete, tvEdit, tvShare;
            ImageButton btnLocation;
            ImageView imgVw_swipe_prfle, imgVw_swipe_acionOne, imgVw_swipe_acionTwo;
            TextView txtVW_swipe_actionOne, txtVW_swipe_actionTwo;
            ImageView imgVw_swipe_action;
            /**
             * Remembers the listener added in the last bind so the next bind of this recycled
             * holder can remove it first.
             */
            SwipeLayout.SwipeListener swipeListener;


            public SimpleViewHolder(View itemView) {
                super(itemView);
                swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe);
                lLayout_swipe_actionOne = (LinearLayout) itemView.findViewById(R.id.lLayout_swipe_actionOne);
                lLayout_swipe_actionTwo = (LinearLayout) itemView.findViewById(R.id.lLayout_swipe_actionTwo);
                tvName = (TextView) itemView.findViewById(R.id.tvName);
                tvEmailId = (TextView) itemView.findViewById(R.id.tvEmailId);
                tvDelete = (TextView) itemView.findViewById(R.id.tvDelete);
                tvEdit = (TextView) itemView.findViewById(R.id.tvEdit);
                tvShare = (TextView) itemView.findViewById(R.id.tvShare);
                btnLocation = (ImageButton) itemView.findViewById(R.id.btnLocation);
                imgVw_swipe_prfle = (ImageView) itemView.findViewById(R.id.imgVw_swipe_prfle);
                imgVw_swipe_acionOne = (ImageView) itemView.findViewById(R.id.imgVw_swipe_acionOne);
                imgVw_swipe_acionTwo = (ImageView) itemView.findViewById(R.id.imgVw_swipe_acionTwo);
                txtVW_swipe_actionOne = (TextView) itemView.findViewById(R.id.txtVW_swipe_actionOne);
                txtVW_swipe_actionTwo = (TextView) itemView.findViewById(R.id.txtVW_swipe_actionTwo);

                imgVw_swipe_action = (ImageView) itemView.findViewById(R.id.imgVw_swipe_action);

            }
        }

        /**
         * Written only by the scroll listener; both stay 0 until its first onScrolled call, and
         * the row handlers compare row positions with lastVisibleItem.
         */
        private int lastVisibleItem, totalItemCount;
        private int visibleThreshold = 5;
        /**
         * Shared by every row and recomputed in each click handler just before showActionSheet
         * reads it.
         */
        boolean isLastItemReached = false;

        private void showToast(String text) {
            if (toast != null) {
                toast.cancel();
                toast = null;
            }
            toast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
            toast.show();
        }

        /**
         * Stores the list and filter and, when the RecyclerView has a LinearLayoutManager, adds a
         * scroll listener that records item count and last visible position into this adapter's
         * fields.
         */
        public SwipeRecyclerViewAdapter(Context mContext, ArrayList<NotifyModel> notfyList, String clikedOnNotfy, RecyclerView recyclerView) {
            this.mContext = mContext;
            this.notfyList = notfyList;
            this.clikedOnNotfy = clikedOnNotfy;

            //Listener For RecyclerView
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                        .getLayoutManager();
                recyclerView
                        .addOnScrollListener(scrollListener = new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrolled(RecyclerView recyclerView,
                                                   int dx, int dy) {
                                super.onScrolled(recyclerView, dx, dy);

                                // Both values are read fresh on every scroll callback, so they
                                // follow the position the list was last scrolled to rather than
                                // the current bind.
                                totalItemCount = linearLayoutManager.getItemCount();
                                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                                System.out.println("lastvisibleitem" + lastVisibleItem);

                                // Both branches only print the recorded values; neither changes
                                // isLastItemReached.
                                if (totalItemCount <= lastVisibleItem) {
                                    System.out.println("notFyBottomReached::" + lastVisibleItem + "::" + "isLastItemReached:" + isLastItemReached);
                                } else {
                                    System.out.println("notFyBottomReached::" + lastVisibleItem + "::" + "isLastItemReached::" + isLastItemReached);

                                }

                            }
                        });
            }
        }

        @Override
        public int getItemCount() {
            return notfyList.size();
        }

        @Override
        public void onBindViewHolder(SimpleViewHolder viewHolder, final int position) {
            // actionList comes from loadData's JSON parsing and is never null there, so its size
            // picks the action layout below.
            final NotifyModel mNotfyModel = notfyList.get(position);
            final ArrayList<NotifyModel> actionList = mNotfyModel.getNtfyActionArray();

            System.out.println("bindviewholder: " + actionList.size());

            // Title and message go through the same capitalizing helper; the title's result is
            // used again for the avatar letter.
            viewHolder.tvName.setText(CommonUtils.getFirstLetterCapitailize(NotificationActivity.this, mNotfyModel.getStr_title()));

            viewHolder.tvEmailId.setText(CommonUtils.getFirstLetterCapitailize(NotificationActivity.this, mNotfyModel.getStr_message()));

            final String notificationSno = mNotfyModel.getStr_sno();

            String ntfyStatus = mNotfyModel.getStr_status();
            System.out.println("ntfyStatus : " + ntfyStatus);

            System.out.println("clikedOnNotfy : " + clikedOnNotfy);

            // PullOut makes the action panel slide in from the right edge alongside the row
            // instead of lying under it.
            viewHolder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);

            // Notification swipe actions
            viewHolder.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, viewHolder.swipeLayout.findViewById(R.id.bottom_wrapper));

            // Binds reuse holders, so the listener from the previous bind is removed before a new
            // one is added; without this, each rebind would leave one more listener on the layout.
            viewHolder.swipeLayout.removeSwipeListener(viewHolder.swipeListener);
            viewHolder.swipeLayout.addSwipeListener(viewHolder.swipeListener = new SwipeLayout.SwipeListener() {
                @Override
                public void onStartOpen(SwipeLayout layout) {

                }

                @Override
                public void onOpen(SwipeLayout layout) {

                }

                @Override
                public void onStartClose(SwipeLayout layout) {
                }

                @Override
                public void onClose(SwipeLayout layout) {
                }

                @Override
                public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

                }

                @Override
                public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

                }
            });


            // The action icon, a long press on the row, and the More slot all open the same popup
            // with every action of this row.
            viewHolder.imgVw_swipe_action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A row whose position equals lastVisibleItem or lastVisibleItem - 1 counts as
                    // near the bottom. For example, with lastVisibleItem 7, rows 6 and 7 set the
                    // flag and row 5 clears it, which chooses showAsAnchorRightTop over
                    // showAsAnchorRightBottom.
                    if (lastVisibleItem == (position + 1)) {
                        isLastItemReached = true;
                    } else if (lastVisibleItem == position) {
                        isLastItemReached = true;
                    } else {
                        isLastItemReached = false;
                    }

                    showActionSheet(actionList, notificationSno, clikedOnNotfy, view, isLastItemReached);
                }
            });

            viewHolder.swipeLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    if (lastVisibleItem == (position + 1)) {
                        isLastItemReached = true;
                    } else if (lastVisibleItem == position) {
                        isLastItemReached = true;
                    } else {
                        isLastItemReached = false;
                    }


                    showActionSheet(actionList, notificationSno, clikedOnNotfy, view, isLastItemReached);

                    // Returning false reports the long press as not consumed even though the popup
                    // has already been requested.
                    return false;
                }
            });

            // The avatar shows the first character of the capitalized title, so the title must
            // give a non-empty string here.
            String firstLetter = String.valueOf(CommonUtils.getFirstLetterCapitailize(NotificationActivity.this, mNotfyModel.getStr_title()).charAt(0));

            ColorGenerator generator = ColorGenerator.MATERIAL;

            // The MATERIAL palette picks a color from the key's hash, so the same model object
            // gets the same color each time it is bound.
            int color = generator.getColor(notfyList.get(position));

            TextDrawable drawable = TextDrawable.builder()
                    .buildRound(firstLetter, color);

            viewHolder.imgVw_swipe_prfle.setImageDrawable(drawable);

            String action_name = "", action_url = "";

            int sizeOfAction = actionList.size();
            System.out.println("sizeOfAction : " + sizeOfAction);

            // A recycled holder may still carry the state of its last row, so this step restores
            // the defaults each branch expects: second slot visible, swipe enabled, and no click
            // handlers on the first slot or the second icon.
            viewHolder.lLayout_swipe_actionTwo.setVisibility(View.VISIBLE);
            viewHolder.swipeLayout.setSwipeEnabled(true);
            viewHolder.lLayout_swipe_actionOne.setOnClickListener(null);
            viewHolder.imgVw_swipe_acionOne.setOnClickListener(null);
            viewHolder.imgVw_swipe_acionOne.setClickable(false);
            viewHolder.imgVw_swipe_acionTwo.setOnClickListener(null);
            // The branch depends on the action count: one action fills the first slot, two actions
            // fill both slots, more than two put More in the first slot and the first action in
            // the second, and none turns swipe off.
            if (sizeOfAction == 1) {

                // With one action only the first slot stays, and it launches that action directly.
                viewHolder.lLayout_swipe_actionTwo.setVisibility(View.GONE);

                for (int x = 0; x < actionList.size(); x++) {
                    if (x == 0) {
                        action_name = actionList.get(x).getStr_ntfy_action_name();
                        action_url = actionList.get(x).getStr_ntfy_action_url();

                        viewHolder.txtVW_swipe_actionOne.setText(action_name);

                        String action_full_url = Const.BASE_URL + action_url;

                        int resImageId = CommonUtils.getDrawableResIdByImageName(NotificationActivity.this, action_name);
                        viewHolder.imgVw_swipe_acionOne.setImageResource(resImageId);
                    }
                }

                final String finalActionName = action_name;
                viewHolder.imgVw_swipe_acionOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sno is parsed as the system notification id, so it must be a decimal
                        // integer string or the click fails before the next activity starts.
                        NotificationUtils.clearNotifications(getApplicationContext(), Integer.parseInt(notificationSno));

                        // The extras tell NotificationResponseActivity that it was opened from
                        // this list, which action was chosen, which filter was active and which
                        // Sno to update.
                        Intent mSwipeRecyclerViewAdapterIntnt = new Intent(NotificationActivity.this, NotificationResponseActivity.class);
                        mSwipeRecyclerViewAdapterIntnt.putExtra("ntfyfrom", "recyclerview");
                        // put the intend extra from notification
                        mSwipeRecyclerViewAdapterIntnt.putExtra("ntfyfromClickedAction", finalActionName); // Clicked Action
                        mSwipeRecyclerViewAdapterIntnt.putExtra("ntfyfromNtfyOn", clikedOnNotfy); // Notificatin List Fetch Data based on

                        mSwipeRecyclerViewAdapterIntnt.putExtra("ntfySno", notificationSno); // Notificatin List Ntify ID to Replace Read Notfy

                        startActivity(mSwipeRecyclerViewAdapterIntnt);
                        // This list closes after the launch, so returning from the response screen
                        // does not come back to the old, unrefreshed list.
                        finish();

                    }
                });

            } else if (sizeOfAction == 2) {

                // The second action's name is kept apart because action_name must still hold the
                // first action's name for the first slot's handler.
                String action_name_two = "";

                for (int x = 0; x < actionList.size(); x++) {
                    if (x == 0) {
                        action_name = actionList.get(x).getStr_ntfy_action_name();
                        action_url = actionList.get(x).getStr_ntfy_action_url();

                        String action_full_url = Const.BASE_URL + action_url;

                        int resImageId = CommonUtils.getDrawableResIdByImageName(NotificationActivity.this, action_name);
                        viewHolder.imgVw_swipe_acionOne.setImageResource(resImageId);

                    } else if (x == 1) {
                        action_name_two = actionList.get(x).getStr_ntfy_action_name();
                        action_url = actionList.get(x).getStr_ntfy_action_url();

                        String action_full_url = Const.BASE_URL + action_url;

                        int resImageId = CommonUtils.getDrawableResIdByImageName(NotificationActivity.this, action_name_two);
                        viewHolder.imgVw_swipe_acionTwo.setImageResource(resImageId);
                    }
                    // Both labels are set on every pass of the loop, so only the values after the
                    // last pass (x == 1) remain visible.
                    viewHolder.txtVW_swipe_actionOne.setText(action_name);
                    viewHolder.txtVW_swipe_actionTwo.setText(action_name_two);
                }

                final String finalActionName = action_name;
                viewHolder.imgVw_swipe_acionOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NotificationUtils.clearNotifications(getApplicationContext(), Integer.parseInt(notificationSno));

                        Intent mSwipeRecyclerViewAdapterIntnt = new Intent(NotificationActivity.this, NotificationResponseActivity.class);
                        mSwipeRecyclerViewAdapterIntnt.putExtra("ntfyfrom", "recyclerview");
                        // put the intend extra from notification
                        mSwipeRecyclerViewAdapterIntnt.putExtra("ntfyfromClickedAction", finalActionName); // Clicked Action
                        mSwipeRecyclerViewAdapterIntnt.putExtra("ntfyfromNtfyOn", clikedOnNotfy); // Notificatin List Fetch Data based on

                        mSwipeRecyclerViewAdapterIntnt.putExtra("ntfySno", notificationSno); // Notificatin List Ntify ID to Replace Read Notfy

                        startActivity(mSwipeRecyclerViewAdapterIntnt);
                        finish();

                    }
                });

                // Each slot captures its own final copy of a name, so both click handlers launch
                // their own action even though the same holder is bound again later.
                final String finalActionNameTwo = action_name_two;
                viewHolder.imgVw_swipe_acionTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NotificationUtils.clearNotifications(getApplicationContext(), Integer.parseInt(notificationSno));

                        Intent mSwipeRecyclerViewAdapterIntnt = new Intent(NotificationActivity.this, NotificationResponseActivity.class);
                        mSwipeRecyclerViewAdapterIntnt.putExtra("ntfyfrom", "recyclerview");
                        // put the intend extra from notification
                        mSwipeRecyclerViewAdapterIntnt.putExtra("ntfyfromClickedAction", finalActionNameTwo); // Clicked Action
                        mSwipeRecyclerViewAdapterIntnt.putExtra("ntfyfromNtfyOn", clikedOnNotfy); // Notificatin List Fetch Data based on

                        mSwipeRecyclerViewAdapterIntnt.putExtra("ntfySno", notificationSno); // Notificatin List Ntify ID to Replace Read Notfy

                        startActivity(mSwipeRecyclerViewAdapterIntnt);
                        finish();

                    }
                });

            } else if (sizeOfAction > 2) {
                // The loop reads the first action's name and icon for the second slot; the More
                // label and icon are set again on each pass with the same values.
                for (int x = 0; x < actionList.size(); x++) {
                    if (x == 0) {

                        action_url = actionList.get(x).getStr_ntfy_action_url();
                        System.out.println("actionUrl:: " + action_url);
                        action_name = actionList.get(x).getStr_ntfy_action_name();

                        String action_full_url = Const.BASE_URL + action_url;

                        int resImageId = CommonUtils.getDrawableResIdByImageName(NotificationActivity.this, action_name);
                        viewHolder.imgVw_swipe_acionTwo.setImageResource(resImageId);

                    } else if (x == 1) {
                        actionList.get(x).getStr_ntfy_action_name();

                    }
                    // For example, with three actions the second slot shows the first action, and
                    // More opens a popup listing all three, the first one included.
                    viewHolder.txtVW_swipe_actionOne.setText("More");
                    viewHolder.imgVw_swipe_acionOne.setImageResource(R.drawable.more);
                    viewHolder.txtVW_swipe_actionTwo.setText(action_name);
                }

                // The first icon was left with no listener and not clickable by the reset above,
                // so a tap on it reaches this layout's More handler.
                viewHolder.lLayout_swipe_actionOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        System.out.println("showActionSheetIn :" + clikedOnNotfy + " lastVisibleItem::" + lastVisibleItem + ":position::" + position + " ::totalItemCount:" + totalItemCount);

                        if (lastVisibleItem == (position + 1)) {
                            isLastItemReached = true;
                        } else if (lastVisibleItem == position) {
                            isLastItemReached = true;
                        } else {
                            isLastItemReached = false;
                        }

                        showActionSheet(actionList, notificationSno, clikedOnNotfy, view, isLastItemReached);
                    }
                });

                final String finalActionName = action_name;
                // In this branch the second slot launches the first action in the list, the same
                // one whose name and icon it shows.
                viewHolder.imgVw_swipe_acionTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NotificationUtils.clearNotifications(getApplicationContext(), Integer.parseInt(notificationSno));

                        Intent mSwipeRecyclerViewAdapterIntnt = new Intent(NotificationActivity.this, NotificationResponseActivity.class);
                        mSwipeRecyclerViewAdapterIntnt.putExtra("ntfyfrom", "recyclerview");
                        // put the intend extra from notification
                        mSwipeRecyclerViewAdapterIntnt.putExtra("ntfyfromClickedAction", finalActionName); // Clicked Action
                        mSwipeRecyclerViewAdapterIntnt.putExtra("ntfyfromNtfyOn", clikedOnNotfy); // Notificatin List Fetch Data based on

                        mSwipeRecyclerViewAdapterIntnt.putExtra("ntfySno", notificationSno); // Notificatin List Ntify ID to Replace Read Notfy

                        startActivity(mSwipeRecyclerViewAdapterIntnt);
                        finish();

                    }
                });
            } else {
                // With no actions there is nothing to reveal, so the row cannot be swiped open at
                // all.
                viewHolder.swipeLayout.setSwipeEnabled(false);
            }


            // Lets the library's item manager track this position's open or closed state, so a
            // recycled row shows the state of the position it now holds.
            mItemManger.bindView(viewHolder.itemView, position);

        }


        @Override
        public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are inflated without attaching to the parent; the RecyclerView adds them itself
            // when they are laid out.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.swipe_row_item, parent, false);
            return new SimpleViewHolder(v);
        }


        @Override
        public int getSwipeLayoutResourceId(int position) {
            // Every row uses the same swipe layout id; the item manager uses it to find each row's
            // SwipeLayout.
            return R.id.swipe;
        }


    }


    //Notification Action Onclick  -- PowerMenu Function
    public void showActionSheet(final ArrayList<NotifyModel> actionList, final String sno, final String clckOnNotifyList, View view, boolean isLastItemReached) {

        // Builds a popup with one icon entry per named action and shows it beside the given view,
        // above or below according to isLastItemReached. Any exception while building or showing
        // the popup is printed and the popup is not shown.
        System.out.println("showActionSheetOut :" + clckOnNotifyList+" isLastItemReached::"+isLastItemReached);

        try {

            final ArrayList<String> action_nameList = new ArrayList<>();
            final ArrayList<String> action_urlList = new ArrayList<>();
            final ArrayList<IconPowerMenuItem> menuactionList = new ArrayList<>();

            IconPowerMenuItem mMenuitem;
            // Action names drive both the label and the icon: CommonUtils looks up a drawable
            // whose name matches the action name.
            int sizeSheets = actionList.size();

            for (int x = 0; x < sizeSheets; x++) {
                String sheetOption = actionList.get(x).getStr_ntfy_action_name();

                // Actions with an empty name are skipped, so the popup can have fewer entries than
                // actionList; a null name throws here and lands in the catch below.
                if (sheetOption.length() > 0) {
                    Drawable mDrawableSheet = CommonUtils.getDrawableByImageName(NotificationActivity.this, sheetOption);
                    mMenuitem = new IconPowerMenuItem(mDrawableSheet, sheetOption);
                    menuactionList.add(mMenuitem);
                }
            }

            System.out.println("menuactionList::" + menuactionList.size() + "::" + menuactionList.toString());

           final String[] menuItemArray = action_nameList.toArray(new String[0]);


            String[] iconNameArray = action_urlList.toArray(new String[0]);

            // The item click runs the same launch steps as the swipe slots, with the chosen
            // entry's title as the clicked action.
            iconMenu = PowerMenuUtils.getIconPowerMenu(this, this, menuactionList, new OnMenuItemClickListener<IconPowerMenuItem>() {
                @Override
                public void onItemClick(int position, IconPowerMenuItem item) {

                    // sno is parsed here, when an entry is tapped, so this step sits outside the
                    // try block that wraps the popup's construction.
                    NotificationUtils.clearNotifications(getApplicationContext(), Integer.parseInt(sno));

                    Intent mSwipeRecyclerViewAdapterIntnt = new Intent(NotificationActivity.this, NotificationResponseActivity.class);
                    mSwipeRecyclerViewAdapterIntnt.putExtra("ntfyfrom", "recyclerview");
                    // put the intend extra from notification

                    mSwipeRecyclerViewAdapterIntnt.putExtra("ntfyfromClickedAction", item.getTitle()); // Clicked Action

                    mSwipeRecyclerViewAdapterIntnt.putExtra("ntfyfromNtfyOn", clckOnNotifyList); // Notificatin List Fetch Data based on

                    mSwipeRecyclerViewAdapterIntnt.putExtra("ntfySno", sno); // Notificatin List Ntify ID to Replace Read Notfy


                    startActivity(mSwipeRecyclerViewAdapterIntnt);
                    finish();

                    // This activity has already been asked to finish, so dismissing the popup here
                    // removes its window before the activity goes away.
                    iconMenu.dismiss();

                }

            });

            if (iconMenu.isShowing()) {
                iconMenu.dismiss();
            } else {
                // Rows near the bottom of the visible list use the RightTop anchor, and all others
                // use RightBottom.
                if (isLastItemReached){
                    iconMenu.showAsAnchorRightTop(view);
                } else {
                    iconMenu.showAsAnchorRightBottom(view);
                }

            }

        } catch (Exception e) {
            // Failures are only printed, so a row whose popup cannot be built gives no message to
            // the user.
            e.printStackTrace();
            System.out.println("poerMenuExce::" + e.toString());
        }

    }

}
