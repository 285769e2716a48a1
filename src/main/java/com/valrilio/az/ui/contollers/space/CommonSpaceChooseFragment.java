/*
 * Base fragment for a user's space page that switches the shown content through a dropdown
 * anchored under a filter view, swapping child fragments into the content container. Lazy view
 * creation reads the platform, uid, muid and form arguments, binds the title and filter views,
 * lets the subclass set up its own views, then hooks the filter click. A chosen item goes to the
 * subclass through onDropdownItemChosen, while selectSpaceTab and selectBbsTab map a tab label to
 * a child fragment built from the stored identifiers. Lazy start and stop feed an overridable
 * stay-time hook.
 */
package com.valrilio.az.ui.contollers.space;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.bbs.BbsThemeFragment;
import com.valrilio.az.ui.contollers.bbs.FRepliesFragment;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.views.popup.DropdownPopup;

public abstract class CommonSpaceChooseFragment extends LazyFragment implements View.OnClickListener {
   /**
    * Argument keys read by readArguments; whoever builds this fragment's Bundle has to use these
    * names.
    */
   public static final String KEY_FORM = "bundle_form";
   public static final String KEY_MUID = "bundle_muid";
   public static final String KEY_PLATFORM = "bundle_platform";
   public static final String KEY_UID = "bundle_uid";
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Dropdown labels; the select methods compare a chosen label with these entries by text, and
    * the matching position becomes selectedIndex.
    */
   protected static String[] SPACE_TABS = new String[]{"全部", "热评"};
   protected static String[] BBS_TABS = new String[]{"微帖", "热帖", "回帖"};
   public static final String TYPE_ALL = "all";
   public static final String TYPE_HOT = "hot";
   public static final String TYPE_THEME = "theme";
   public static final String TYPE_REPLIES = "replies";
   public static final String SORT_HOT = "hot";
   /**
    * Time of the latest lazy start; onFragmentStopLazy passes this value, so each stop reports the
    * start that preceded it.
    */
   private long startTimeMillis;
   /**
    * Cleared after the first lazy start, so the start hook runs once per instance while stops are
    * reported every time.
    */
   boolean firstStart = true;
   protected TextView titleView;
   protected CheckedTextView filterView;
   protected String platform;
   protected String uid;
   protected String muid;
   protected String form;
   /**
    * Position of the current tab, handed to the popup as its preselected item; it stays 0 until a
    * select method matches a label.
    */
   protected int selectedIndex;
   /**
    * Items shown in the dropdown; this class only reads it in onClick and never assigns it, so its
    * value has to come from a subclass.
    */
   protected String[] dropdownItems;

   public Fragment createRepliesFragment() {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25172, new Class[0], Fragment.class);
      if (proxy.isSupported) {
         return (Fragment)proxy.result;
      } else {
         FRepliesFragment fragment = new FRepliesFragment();
         Bundle bundle = new Bundle();
         // The replies child receives platform, uid and muid under keys whose spelling, including
         // the capital S in the platform key, has to match what that child reads.
         bundle.putString("intent_String_platform", this.platform);
         bundle.putString("intent_string_uid", this.uid);
         bundle.putString("intent_string_muid", this.muid);
         fragment.setArguments(bundle);
         return fragment;
      }
   }

   public void bindClickListeners() {
      if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25165, new Class[0], Void.TYPE).isSupported) {
         this.filterView.setOnClickListener(this);
      }
   }

   public Fragment createBbsThemeFragment(boolean hot) {
      // The boolean is boxed as a Byte of 1 or 0 for the proxy call, while the declared parameter
      // type stays Boolean.TYPE.
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte((byte)(hot?1:0))}, this, changeQuickRedirect, false, 25171, new Class[]{Boolean.TYPE}, Fragment.class);
      if (proxy.isSupported) {
         return (Fragment)proxy.result;
      } else {
         BbsThemeFragment fragment = new BbsThemeFragment();
         Bundle bundle = new Bundle();
         // hot is false for the first BBS label and true for the second; the identifiers use the
         // same keys as the replies child.
         bundle.putBoolean("intent_String_ishot", hot);
         bundle.putString("intent_String_platform", this.platform);
         bundle.putString("intent_string_uid", this.uid);
         bundle.putString("intent_string_muid", this.muid);
         fragment.setArguments(bundle);
         return fragment;
      }
   }

   public SpaceFragment createSpaceFragment(boolean hot) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte((byte)(hot?1:0))}, this, changeQuickRedirect, false, 25170, new Class[]{Boolean.TYPE}, SpaceFragment.class);
      if (proxy.isSupported) {
         return (SpaceFragment)proxy.result;
      } else {
         SpaceFragment fragment = new SpaceFragment();
         Bundle bundle = new Bundle();
         // Unlike the BBS children, the space child gets only the hot flag, platform and uid, and
         // its keys are all lowercase.
         bundle.putBoolean("intent_boolean_ishot", hot);
         bundle.putString("intent_string_platform", this.platform);
         bundle.putString("intent_string_uid", this.uid);
         fragment.setArguments(bundle);
         return fragment;
      }
   }

   /**
    * Called at the end of initViews, after titleView and filterView are bound, so a subclass can
    * use both there.
    */
   public abstract void initChildViews();

   public void initViews() {
      if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25166, new Class[0], Void.TYPE).isSupported) {
         this.titleView = (TextView) this.findViewById(R.id.tv_title);
         this.filterView = (CheckedTextView) this.findViewById(R.id.ctv_select);
         this.initChildViews();
      }
   }

   @Override
   public void onClick(View view) {
      if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 25175, new Class[]{View.class}, Void.TYPE).isSupported) {
         if (view == this.filterView) {
            // The checked state marks the dropdown as open; the dismiss listener below clears it
            // however the popup closes.
            this.filterView.setChecked(true);
            DropdownPopup popup = new DropdownPopup(this.getActivity(), this.getLayoutInflater(), this.dropdownItems, this.selectedIndex);
            popup.setDropdownItemListener(new DropdownPopup.DropdownItemListener() {
               public static ChangeQuickRedirect changeQuickRedirect;

               @Override
               public void onItemSelected(String item) {
                  if (!PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 25176, new Class[]{String.class}, Void.TYPE).isSupported) {
                     // The subclass handles the choice before the title shows the chosen label;
                     // dismissing afterwards fires the dismiss listener, which unchecks the
                     // filter.
                     CommonSpaceChooseFragment.this.onDropdownItemChosen(item);
                     CommonSpaceChooseFragment.this.titleView.setText(item);
                     popup.dismiss();
                  }
               }
            });
            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
               public static ChangeQuickRedirect changeQuickRedirect;

               @Override
               public void onDismiss() {
                  if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25177, new Class[0], Void.TYPE).isSupported) {
                     CommonSpaceChooseFragment.this.filterView.setChecked(false);
                  }
               }
            });
            // Show the popup right below the filter view
            int[] location = new int[2];
            this.filterView.getLocationOnScreen(location);
            // Coordinates are absolute on screen: x is the filter's left edge, y its top plus its
            // height. A filter at (40, 300) that is 48 tall puts the popup at (40, 348).
            popup.showAtLocation(this.filterView, 0, location[0], location[1] + this.filterView.getHeight());
         }

      }
   }

   @Override
   public void onCreateViewLazy(Bundle savedInstanceState) {
      if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 25164, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
         super.onCreateViewLazy(savedInstanceState);
         this.setContentView(R.layout.fragment_space_choose);
         // Arguments are read before initViews so the identifiers are set before initChildViews
         // runs; a null arguments Bundle makes readArguments throw.
         this.readArguments(this.getArguments());
         this.initViews();
         // Listeners are bound only after initViews, because filterView is looked up there and
         // would still be null before it.
         this.bindClickListeners();
      }
   }

   public abstract void onDropdownItemChosen(String item);

   @Override
   public void onFragmentStartLazy() {
      if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25173, new Class[0], Void.TYPE).isSupported) {
         super.onFragmentStartLazy();
         // Every start resets the timestamp, but the start hook runs only on the first start.
         this.startTimeMillis = System.currentTimeMillis();
         if (this.firstStart) {
            this.reportStayTime(true, this.startTimeMillis);
            this.firstStart = false;
         }

      }
   }

   @Override
   public void onFragmentStopLazy() {
      if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25174, new Class[0], Void.TYPE).isSupported) {
         super.onFragmentStopLazy();
         // Passes the timestamp of the latest start rather than the current time.
         this.reportStayTime(false, this.startTimeMillis);
      }
   }

   public void readArguments(Bundle arguments) {
      if (!PatchProxy.proxy(new Object[]{arguments}, this, changeQuickRedirect, false, 25167, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
         // A key that is absent leaves the matching field null.
         this.platform = arguments.getString("bundle_platform");
         this.uid = arguments.getString("bundle_uid");
         this.muid = arguments.getString("bundle_muid");
         this.form = arguments.getString("bundle_form");
      }
   }

   // Hook for subclasses; does nothing by default
   public void reportStayTime(boolean start, long timeMillis) {
   }

   public void selectBbsTab(String tab) {
      if (!PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 25169, new Class[]{String.class}, Void.TYPE).isSupported) {
         // TextUtils.equals also accepts null; a label matching no entry changes neither
         // selectedIndex nor the child.
         if (TextUtils.equals(tab, BBS_TABS[0])) {
            this.selectedIndex = 0;
            // Replacing fl_content drops the previous child; commitAllowingStateLoss lets the swap
            // run even after state is saved, though the change can then be lost on restore.
            this.getChildFragmentManager().beginTransaction().replace(R.id.fl_content, this.createBbsThemeFragment(false)).commitAllowingStateLoss();
         } else if (TextUtils.equals(tab, BBS_TABS[1])) {
            this.selectedIndex = 1;
            this.getChildFragmentManager().beginTransaction().replace(R.id.fl_content, this.createBbsThemeFragment(true)).commitAllowingStateLoss();
         } else if (TextUtils.equals(tab, BBS_TABS[2])) {
            this.selectedIndex = 2;
            // The third BBS label shows replies instead of a thread list.
            this.getChildFragmentManager().beginTransaction().replace(R.id.fl_content, this.createRepliesFragment()).commitAllowingStateLoss();
         }

      }
   }

   public void selectSpaceTab(String tab) {
      if (!PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 25168, new Class[]{String.class}, Void.TYPE).isSupported) {
         if (TextUtils.equals(tab, SPACE_TABS[0])) {
            this.selectedIndex = 0;
            // The first space label shows the full list with hot false, and the second shows the
            // hot list.
            this.getChildFragmentManager().beginTransaction().replace(R.id.fl_content, this.createSpaceFragment(false)).commitAllowingStateLoss();
         } else if (TextUtils.equals(tab, SPACE_TABS[1])) {
            this.selectedIndex = 1;
            this.getChildFragmentManager().beginTransaction().replace(R.id.fl_content, this.createSpaceFragment(true)).commitAllowingStateLoss();
         }

      }
   }
}
