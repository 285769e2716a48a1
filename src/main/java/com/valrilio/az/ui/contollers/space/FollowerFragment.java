/*
 * Shows a pull-to-refresh list of either the accounts a user follows or the user's fans, chosen by
 * the type argument, which falls back to follow when empty. Lazy view creation wires the recycler
 * view, the list helper, the adapter and a FollowerListDataSource built from type, uid and
 * platform. It then sets a type-specific empty view and starts the first refresh. Tapping a row
 * opens SpaceActivity for that person, and the helper is destroyed along with the view.
 */
package com.valrilio.az.ui.contollers.space;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.follower.FollowerListDataSource;
import com.valrilio.az.entries.space.Follower;
import com.valrilio.az.ui.adapters.FollowersAdapter;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.mvc.ListMvcHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.recycler.DividerItemDecoration;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.app.utils.ThemeResolver;

import java.util.List;

public class FollowerFragment extends LazyFragment {
   /**
    * Argument keys read in onCreateViewLazy; TYPE_FANS and TYPE_FOLLOW are the values the type
    * argument is compared against.
    */
   public static final String KEY_PLATFORM = "intent_string_platform";
   public static final String KEY_TYPE = "intent_string_type";
   public static final String KEY_UID = "intent_string_uid";
   public static final String TYPE_FANS = "fans";
   public static final String TYPE_FOLLOW = "follow";
   public static ChangeQuickRedirect changeQuickRedirect;
   private FollowersAdapter adapter;
   /**
    * Built before dataSource is assigned; it reads that field only when showNomore runs, and the
    * null check covers a call before onCreateViewLazy has created the source.
    */
   private MvcHelperFactory.DefaultLoadViewFactory emptyCallback = new MvcHelperFactory.DefaultLoadViewFactory() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void showNomore() {
         if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25231, new Class[0], Void.TYPE).isSupported) {
            super.showNomore();
            // Replace the default "no more" text with the tip from the server, if any
            if (FollowerFragment.this.dataSource != null && !TextUtils.isEmpty(FollowerFragment.this.dataSource.getTip())) {
               footView.setText(FollowerFragment.this.dataSource.getTip());
            }
         }
      }
   };
   private FollowerListDataSource dataSource;
   private HFAdapter.OnItemClickListener itemClickListener = new HFAdapter.OnItemClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void onItemClick(HFAdapter hfAdapter, RecyclerView.ViewHolder holder, int position) {
         if (!PatchProxy.proxy(new Object[]{hfAdapter, holder, new Integer(position)}, this, changeQuickRedirect, false, 25232, new Class[]{HFAdapter.class, RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // The position indexes the adapter's data directly; the tapped person's platform,
            // userid and m_uid open their space page.
            Follower follower = FollowerFragment.this.adapter.getData().get(position);
            Intent intent = new Intent(FollowerFragment.this.getApplicationContext(), SpaceActivity.class);
            intent.putExtra("intent_string_platform", follower.platform);
            intent.putExtra("intent_string_uid", follower.userid);
            intent.putExtra("intent_string_muid", follower.m_uid);
            String from;
            // The from label follows this list's type: the follow list sends the follow label, and
            // any other type sends the fans label.
            if ("follow".equals(FollowerFragment.this.type)) {
               from = "关注";
            } else {
               from = "粉丝";
            }

            intent.putExtra("from", from);
            FollowerFragment.this.startActivity(intent);
         }
      }
   };
   private ListMvcHelper<List<Follower>> pagerHelper;
   private PullToRefreshRecylerview refreshView;
   private String type;
   private String uid;

   @Override
   public void onCreateViewLazy(Bundle savedInstanceState) {
      if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 25228, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
         super.onCreateViewLazy(savedInstanceState);
         this.setContentView(R.layout.pulltorefreshrecylerview);
         Bundle arguments = this.getArguments();
         // getArguments has to return a Bundle here, or the first getString throws.
         this.uid = arguments.getString("intent_string_uid");
         String platform = arguments.getString("intent_string_platform");
         this.type = arguments.getString("intent_string_type");
         // An empty or missing type becomes follow, so the later type.equals call never sees null.
         if (TextUtils.isEmpty(this.type)) {
            this.type = "follow";
         }

         this.refreshView = (PullToRefreshRecylerview) this.findViewById(R.id.pullToRefreshRecylerview);
         RecyclerView recyclerView = this.refreshView.getRefreshableView();
         recyclerView.setLayoutManager(new LinearLayoutManager(this.getApplicationContext()));
         recyclerView.addItemDecoration(new DividerItemDecoration(this.getApplicationContext()));
         MvcHelperFactory.LoadingViewFactory loadingViewFactory = new MvcHelperFactory.LoadingViewFactory();
         // The custom emptyCallback supplies the no-more footer, which may show the server tip.
         this.pagerHelper = MvcHelperFactory.create(this.refreshView, loadingViewFactory, this.emptyCallback);
         FollowersAdapter followersAdapter = new FollowersAdapter(this.inflater);
         this.adapter = followersAdapter;
         this.pagerHelper.setAdapter(this.adapter);
         FollowerListDataSource followerListDataSource = new FollowerListDataSource(this.type, this.uid, platform);
         this.dataSource = followerListDataSource;
         this.pagerHelper.setDataSource(this.dataSource);
         this.adapter.setOnItemClickListener(this.itemClickListener);
         // Only fans gets the fans empty text and icon; follow and any unexpected type share the
         // follow empty view.
         if (this.type.equals("fans")) {
            this.pagerHelper.setEmptyView("涨粉的秘籍就是\n多写写，多评论", ThemeResolver.getThemeResourceId(this.getContext(), R.attr.empty));
         } else {
            this.pagerHelper.setEmptyView("您还没有关注任何人哦\n赶紧去关注吧", ThemeResolver.getThemeResourceId(this.getContext(), R.attr.personal_center_attention_no));
         }

         // The first load starts only once the adapter, data source and click listener are all
         // attached.
         this.pagerHelper.refresh();
      }
   }

   @Override
   public void onDestroyViewLazy() {
      if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25230, new Class[0], Void.TYPE).isSupported) {
         super.onDestroyViewLazy();
         // Releases the helper created in onCreateViewLazy when the view goes away.
         this.pagerHelper.destory();
      }
   }

   @Override
   public void onFragmentStartLazy() {
      if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25229, new Class[0], Void.TYPE).isSupported) {
         super.onFragmentStartLazy();
         // Page tracking splits the same way as the click label: only follow is tracked as the
         // follow page, and every other type as fans.
         if ("follow".equals(this.type)) {
            EventTracker.trackPage(this.getApplicationContext(), "page_FollowerFragment_follow");
         } else {
            EventTracker.trackPage(this.getApplicationContext(), "page_FollowerFragment_fans");
         }

      }
   }
}
