/*
 * Drives a match detail header that shows two teams side by side: names, logos, ranks, scores,
 * match time, state and extra text, a collection button, two animated per-team pbv views and a
 * support layout. Each public setter forwards its value to one view in the generated binding.
 * Support logos, zan numbers, progress, home side and the data provider all go to the support
 * layout, which holds that state. The binding must exist before any other call, which is why all
 * three constructors run initViews. Each method except the five view getters and the empty
 * setSupportEnabled first offers the call to a hot patch through PatchProxy, and skips its own
 * body when the patch handles it.
 */
package com.valrilio.az.ui.contollers.detail.top;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.TextViewCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.databinding.LayoutDetailTopAgainstBinding;
import com.valrilio.az.entries.detail.DetailTeam;
import com.valrilio.az.entries.live.LiveItem;
import com.valrilio.ui.callback.RunnableCallback;
import com.valrilio.az.ui.contollers.detail.RankClickListener;
import com.valrilio.app.utils.VideoFilter;
import com.valrilio.app.utils.image.ImageLoader;

public class DetailTopAgainstLayout extends FrameLayout {
   /**
    * Static hook shared by every instance. While it stays null, PatchProxy reports each call as
    * unsupported and the normal body runs.
    */
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Assigned once in initViews and null before that. Every method below dereferences it without a
    * check.
    */
   private LayoutDetailTopAgainstBinding binding;

   public DetailTopAgainstLayout(@NonNull Context context) {
      super(context);
      this.initViews();
   }

   public DetailTopAgainstLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
      super(context, attrs);
      this.initViews();
   }

   public DetailTopAgainstLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.initViews();
   }

   /**
    * Inflates with attachToParent true, so the layout becomes this frame's child. Animation is
    * turned on for both pbv views before any setUp call can reach them.
    */
   private void initViews() {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16775, new Class[0], Void.TYPE).isSupported) {
         return;
      }
      this.binding = LayoutDetailTopAgainstBinding.inflate(LayoutInflater.from(this.getContext()), this, true);
      this.binding.pbvLeft.setAnimated(true);
      this.binding.pbvRight.setAnimated(true);
   }

   public boolean isLeftPlaying() {
      // When a patch handles the call, its boxed Boolean result is unboxed and returned. Otherwise
      // the answer comes from the left pbv view.
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16798, new Class[0], Boolean.TYPE);
      if (proxyResult.isSupported) {
         return (Boolean)proxyResult.result;
      } else {
         return this.binding.pbvLeft.isPlaying();
      }
   }

   /**
    * Only calls cancelRequests on the support layout, which is the same layout that
    * startSupportAnimation asks to load counts.
    */
   public void resetSupport() {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16801, new Class[0], Void.TYPE).isSupported) {
         return;
      }
      this.binding.supportLayout.cancelRequests();
   }

   public boolean isRightPlaying() {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16799, new Class[0], Boolean.TYPE);
      if (proxyResult.isSupported) {
         return (Boolean)proxyResult.result;
      } else {
         return this.binding.pbvRight.isPlaying();
      }
   }

   /**
    * The five view getters hand out raw binding children as plain View and bypass PatchProxy.
    * getPlayView returns the channel text view that setPlayText and setPlayChannelVisibility also
    * drive.
    */
   public View getLeftLogoName() {
      return this.binding.tvLeftName;
   }

   public View getLeftLogoView() {
      return this.binding.ivLeftLogo;
   }

   public View getPlayView() {
      return this.binding.tvChannel;
   }

   public View getRightLogoView() {
      return this.binding.ivRightLogo;
   }

   public View getRightName() {
      return this.binding.tvRightName;
   }

   /**
    * Returns whatever the state text view holds. This can be old text, because setTextState hides
    * that view without clearing it when all three inputs are empty.
    */
   public String getTextState() {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16793, new Class[0], String.class);
      if (proxyResult.isSupported) {
         return (String)proxyResult.result;
      } else {
         return this.binding.nbaScoreStateTextView.getText().toString();
      }
   }

   public void setCollectionOnClickListener(OnClickListener onClickListener) {
      if (PatchProxy.proxy(new Object[]{onClickListener}, this, changeQuickRedirect, false, 16818, new Class[]{OnClickListener.class}, Void.TYPE).isSupported) {
         return;
      }
      this.binding.tvCollection.setOnClickListener(onClickListener);
   }

   public void setCollectionText(String data) {
      if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 16819, new Class[]{String.class}, Void.TYPE).isSupported) {
         return;
      }
      this.binding.tvCollection.setText(data);
   }

   /**
    * hideViews is called after setVisibility, so any visibility change it makes wins over the
    * value passed in.
    */
   public void setCollectionVisibility(int visibility) {
      if (PatchProxy.proxy(new Object[]{visibility}, this, changeQuickRedirect, false, 16817, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
         return;
      }
      this.binding.tvCollection.setVisibility(visibility);
      VideoFilter.getInstance().hideViews(this.binding.tvCollection);
   }

   public void setExtInfo(String data) {
      if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 16791, new Class[]{String.class}, Void.TYPE).isSupported) {
         return;
      }
      // Auto-size type 0 is NONE, so setting the new text does not run an auto-size pass under the
      // previous configuration.
      TextViewCompat.setAutoSizeTextTypeWithDefaults(this.binding.tvExtinfo, 0);
      this.binding.tvExtinfo.setText(data);
      // Turn auto-sizing back on after the new text has been laid out
      this.binding.tvExtinfo.post(new RunnableCallback() {
         // The callback has its own patch hook, separate from the outer class's, so it is proxied
         // independently.
         public static ChangeQuickRedirect changeQuickRedirect;

         @Override
         public void execute() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16820, new Class[0], Void.TYPE).isSupported) {
               return ;
            }
            if (DetailTopAgainstLayout.this.binding.tvExtinfo == null) {
               return;
            }
            TextViewCompat.setAutoSizeTextTypeWithDefaults(DetailTopAgainstLayout.this.binding.tvExtinfo, 1);
            // This replaces the defaults set just above. The range is 1 to 11 in steps of 1, in
            // unit 1 (TypedValue.COMPLEX_UNIT_DIP). Text that overflows at 11 dp but fits at 9 dp
            // is drawn at 9 dp.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(DetailTopAgainstLayout.this.binding.tvExtinfo, 1, 11, 1, 1);
         }
      });
   }

   public void setExtInfoVisibility(int visibility) {
      if (PatchProxy.proxy(new Object[]{visibility}, this, changeQuickRedirect, false, 16790, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
         return;
      }
      this.binding.tvExtinfo.setVisibility(visibility);
   }

   public void setHalfScore(String data) {
      if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 16789, new Class[]{String.class}, Void.TYPE).isSupported) {
         return;
      }
      // Null or empty hides the half score but leaves its old text in place. Any other value is
      // set and then shown.
      if (TextUtils.isEmpty(data)) {
         this.binding.tvHalfScore.setVisibility(View.GONE);
      } else {
         this.binding.tvHalfScore.setText(data);
         this.binding.tvHalfScore.setVisibility(View.VISIBLE);
      }

   }

   public void setHomeRight(boolean data) {
      // The boolean reaches the patch boxed as a Byte, 1 for true and 0 for false, while the
      // declared type stays Boolean.TYPE.
      if (PatchProxy.proxy(new Object[]{new Byte(data ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16787, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
         return;
      }
      this.binding.supportLayout.setHomeRight(data);
   }

   public void setLeftScore(String data) {
      if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 16811, new Class[]{String.class}, Void.TYPE).isSupported) {
         return;
      }
      this.binding.tvLeftScore.setText(data);
   }

   /**
    * Support logo state lives in the support layout; this view keeps no copy.
    */
   public void setLeftSupportLogo(DetailTeam data) {
      if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 16781, new Class[]{DetailTeam.class}, Void.TYPE).isSupported) {
         return;
      }
      this.binding.supportLayout.setLeftSupportLogo(data);
   }

   /**
    * The parameters arrive as fallback then data, but ImageLoader.load receives data before
    * fallback. The left side uses homeDefaultSetting and the right side uses visitDefaultSetting.
    */
   public void setLeftTeamLogo(String fallback, String data) {
      if (PatchProxy.proxy(new Object[]{fallback, data}, this, changeQuickRedirect, false, 16779, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
         return;
      }
      ImageLoader.load(this.binding.ivLeftLogo.getContext(), this.binding.ivLeftLogo, data, fallback, ImageLoader.homeDefaultSetting);
   }

   public void setLeftTeamName(String data) {
      if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 16777, new Class[]{String.class}, Void.TYPE).isSupported) {
         return;
      }
      this.binding.tvLeftName.setText(data);
   }

   public void setLeftTeamRank(String data) {
      if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 16803, new Class[]{String.class}, Void.TYPE).isSupported) {
         return;
      }
      this.binding.tvLeftRank.setText(data);
   }

   /**
    * The listener is attached to the rank text only, while visibility is applied to the whole
    * leftRankGroup.
    */
   public void setLeftTeamRankClick(RankClickListener data) {
      if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 16805, new Class[]{RankClickListener.class}, Void.TYPE).isSupported) {
         return;
      }
      this.binding.tvLeftRank.setOnClickListener(data);
   }

   /**
    * Hides or shows the entire left rank group, so every view in that group follows this value.
    */
   public void setLeftTeamRankVisibility(int visibility) {
      if (PatchProxy.proxy(new Object[]{visibility}, this, changeQuickRedirect, false, 16807, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
         return;
      }
      this.binding.leftRankGroup.setVisibility(visibility);
   }

   /**
    * Zan numbers and their visibility are passed straight through; any formatting is left to the
    * support layout.
    */
   public void setLeftZanNum(String data) {
      if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 16785, new Class[]{String.class}, Void.TYPE).isSupported) {
         return;
      }
      this.binding.supportLayout.setLeftZanNum(data);
   }

   public void setLeftZanVisibility(int visibility) {
      if (PatchProxy.proxy(new Object[]{visibility}, this, changeQuickRedirect, false, 16783, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
         return;
      }
      this.binding.supportLayout.setLeftZanVisibility(visibility);
   }

   /**
    * Text and visibility of the match time are independent. Setting text does not show a hidden
    * view.
    */
   public void setMatchTime(String data) {
      if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 16814, new Class[]{String.class}, Void.TYPE).isSupported) {
         return;
      }
      this.binding.tvBeforeTime.setText(data);
   }

   public void setMatchTimeVisibility(int visibility) {
      if (PatchProxy.proxy(new Object[]{visibility}, this, changeQuickRedirect, false, 16815, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
         return;
      }
      this.binding.tvBeforeTime.setVisibility(visibility);
   }

   /**
    * Same split as match time: this sets text only, and setOverTimeScoreVisibility controls
    * whether it shows.
    */
   public void setOverTimeScore(String data) {
      if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 16810, new Class[]{String.class}, Void.TYPE).isSupported) {
         return;
      }
      this.binding.tvOvertimeScore.setText(data);
   }

   public void setOverTimeScoreVisibility(int visibility) {
      if (PatchProxy.proxy(new Object[]{visibility}, this, changeQuickRedirect, false, 16809, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
         return;
      }
      this.binding.tvOvertimeScore.setVisibility(visibility);
   }

   public void setPlayChannelVisibility(int visibility) {
      if (PatchProxy.proxy(new Object[]{visibility}, this, changeQuickRedirect, false, 16795, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
         return;
      }
      this.binding.tvChannel.setVisibility(visibility);
   }

   /**
    * Sets the channel text without changing visibility; setPlayChannelVisibility does that
    * separately.
    */
   public void setPlayText(String data) {
      if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 16794, new Class[]{String.class}, Void.TYPE).isSupported) {
         return;
      }
      this.binding.tvChannel.setText(data);
   }

   /**
    * The float is passed on unchanged; any range or clamping belongs to the support layout.
    */
   public void setProgress(float data) {
      if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 16788, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
         return;
      }
      this.binding.supportLayout.setProgress(data);
   }

   /**
    * Gives the support layout its DetailTopDataSource, which it uses alongside the counts,
    * progress and requests handled through the other support calls.
    */
   public void setProvider(DetailTopDataSource data) {
      if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 16802, new Class[]{DetailTopDataSource.class}, Void.TYPE).isSupported) {
         return;
      }
      this.binding.supportLayout.setProvider(data);
   }

   /**
    * Sets text only; the shared score container is shown or hidden through
    * setScoreLayoutVisibility.
    */
   public void setRightScore(String data) {
      if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 16812, new Class[]{String.class}, Void.TYPE).isSupported) {
         return;
      }
      this.binding.tvRightScore.setText(data);
   }

   public void setRightSupportLogo(DetailTeam data) {
      if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 16782, new Class[]{DetailTeam.class}, Void.TYPE).isSupported) {
         return;
      }
      this.binding.supportLayout.setRightSupportLogo(data);
   }

   /**
    * Mirror of setLeftTeamLogo with the same swapped argument order into ImageLoader.load.
    */
   public void setRightTeamLogo(String fallback, String data) {
      if (PatchProxy.proxy(new Object[]{fallback, data}, this, changeQuickRedirect, false, 16780, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
         return;
      }
      ImageLoader.load(this.binding.ivRightLogo.getContext(), this.binding.ivRightLogo, data, fallback, ImageLoader.visitDefaultSetting);
   }

   public void setRightTeamName(String data) {
      if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 16778, new Class[]{String.class}, Void.TYPE).isSupported) {
         return;
      }
      this.binding.tvRightName.setText(data);
   }

   public void setRightTeamRank(String data) {
      if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 16804, new Class[]{String.class}, Void.TYPE).isSupported) {
         return;
      }
      this.binding.tvRightRank.setText(data);
   }

   /**
    * Attached to tvRightRank alone, while setRightTeamRankVisibility acts on rightRankGroup.
    */
   public void setRightTeamRankClick(RankClickListener data) {
      if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 16806, new Class[]{RankClickListener.class}, Void.TYPE).isSupported) {
         return;
      }
      this.binding.tvRightRank.setOnClickListener(data);
   }

   public void setRightTeamRankVisibility(int visibility) {
      if (PatchProxy.proxy(new Object[]{visibility}, this, changeQuickRedirect, false, 16808, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
         return;
      }
      this.binding.rightRankGroup.setVisibility(visibility);
   }

   public void setRightZanNum(String data) {
      if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 16786, new Class[]{String.class}, Void.TYPE).isSupported) {
         return;
      }
      this.binding.supportLayout.setRightZanNum(data);
   }

   public void setRightZanVisibility(int visibility) {
      if (PatchProxy.proxy(new Object[]{visibility}, this, changeQuickRedirect, false, 16784, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
         return;
      }
      this.binding.supportLayout.setRightZanVisibility(visibility);
   }

   /**
    * Toggles layoutAnimScore as a whole. The individual score setters never change visibility.
    */
   public void setScoreLayoutVisibility(int visibility) {
      if (PatchProxy.proxy(new Object[]{visibility}, this, changeQuickRedirect, false, 16816, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
         return;
      }
      this.binding.layoutAnimScore.setVisibility(visibility);
   }

   /**
    * Same pattern as setHalfScore but on tvBoNum. Null or empty hides the view and keeps its old
    * text; anything else is set and then shown.
    */
   public void setStatusText(String data) {
      if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 16813, new Class[]{String.class}, Void.TYPE).isSupported) {
         return;
      }
      if (TextUtils.isEmpty(data)) {
         this.binding.tvBoNum.setVisibility(View.GONE);
      } else {
         this.binding.tvBoNum.setText(data);
         this.binding.tvBoNum.setVisibility(View.VISIBLE);
      }

   }

   public void setSupportEnabled(boolean canBy) {
   }

   /**
    * The view is hidden only when all three inputs are null or empty. If any one has text, for
    * example only prefixText, all three go to setTextData, empty ones included, and the view is
    * shown.
    */
   public void setTextState(String defaultText, String endTimeSecond, String prefixText) {
      if (PatchProxy.proxy(new Object[]{defaultText, endTimeSecond, prefixText}, this, changeQuickRedirect, false, 16792, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
         return;
      }
      if (TextUtils.isEmpty(defaultText) && TextUtils.isEmpty(endTimeSecond) && TextUtils.isEmpty(prefixText)) {
         this.binding.nbaScoreStateTextView.setVisibility(View.GONE);
      } else {
         this.binding.nbaScoreStateTextView.setTextData(defaultText, endTimeSecond, prefixText);
         this.binding.nbaScoreStateTextView.setVisibility(View.VISIBLE);
      }

   }

   /**
    * The tag goes to the same state text view that setTextState fills and getTextState reads.
    */
   public void setTickTag(String data) {
      if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 16776, new Class[]{String.class}, Void.TYPE).isSupported) {
         return;
      }
      this.binding.nbaScoreStateTextView.setTickTag(data);
   }

   /**
    * The second setUp argument marks the side: true here for the left view, false in the
    * right-hand twin below.
    */
   public void setUpLeftPauseAndBonus(LiveItem liveItem) {
      if (PatchProxy.proxy(new Object[]{liveItem}, this, changeQuickRedirect, false, 16796, new Class[]{LiveItem.class}, Void.TYPE).isSupported) {
         return;
      }
      this.binding.pbvLeft.setUp(liveItem, true);
   }

   public void setUpRightPauseAndBonus(LiveItem liveItem) {
      if (PatchProxy.proxy(new Object[]{liveItem}, this, changeQuickRedirect, false, 16797, new Class[]{LiveItem.class}, Void.TYPE).isSupported) {
         return;
      }
      this.binding.pbvRight.setUp(liveItem, false);
   }

   /**
    * This view plays nothing itself; it only asks the support layout to loadZanCounts, and
    * resetSupport cancels that layout's requests.
    */
   public void startSupportAnimation() {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16800, new Class[0], Void.TYPE).isSupported) {
         return;
      }
      this.binding.supportLayout.loadZanCounts();
   }
}
