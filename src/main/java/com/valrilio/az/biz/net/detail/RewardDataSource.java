/*
 * Loads one page of reward records as an Observable and reshapes each record for display. refresh
 * requests the configured domain plus the relative path and unwraps the response to its data list.
 * While doing so it stores the tip's bottom text for getTip. Then, for each RewardBean with a
 * non-empty list, it runs layoutBar before mergeLists. hasMore is always false, so refresh is the
 * only load.
 */
package com.valrilio.az.biz.net.detail;

import androidx.annotation.NonNull;

import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.biz.VendorUtils;
import com.valrilio.az.mvc.PagedDataSource;
import com.valrilio.az.entries.detail.BaseRewardBean;
import com.valrilio.az.entries.detail.RewardBean;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.alibaba.fastjson.TypeReference;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class RewardDataSource implements PagedDataSource<List<RewardBean>> {
  private final String url;
  private String tipText;

  public RewardDataSource(String url) {
    // The domain is read once at construction, so later config changes do not alter this url.
    this.url = ConfigManager.getConfig().ziliao.pre_match.getDomain() + url;
  }

  @Override
  public boolean hasMore() {
    return false;
  }

  @Override
  public Observable<List<RewardBean>> loadMore() {
    return null;
  }

  @Override
  public Observable<List<RewardBean>> refresh() {
    return HttpClientProvider.newCallBuilder().url(url)
            .request(new TypeReference<BaseRewardBean<List<RewardBean>>>() {
            })
            .map(new io.reactivex.functions.Function<BaseRewardBean<List<RewardBean>>, List<RewardBean>>() {
              @Override
              public List<RewardBean> apply(BaseRewardBean<List<RewardBean>> listBaseRewardBean) throws Exception {
                // A null body yields an empty list and leaves tipText as it was.
                if (listBaseRewardBean == null) {
                  return new ArrayList<>();
                } else {
                  // A missing tip and a special vendor both give a blank tip.
                  if (listBaseRewardBean.tip != null && !VendorUtils.isSpecialVendor()) {
                    tipText = listBaseRewardBean.tip.bottom;
                  } else {
                    tipText = "";
                  }
                  return listBaseRewardBean.getData();
                }
              }
            }).map(data -> {
              processRewards(data);
              return data;
            });
  }

  private static void processRewards(List<RewardBean> data) {
    if (!CollectionUtils.isEmpty(data)) {
      for (RewardBean rewardBean : data) {
        if (rewardBean != null) {
          if (!CollectionUtils.isEmpty(rewardBean.list)) {
            // layoutBar pads the groups first, so the empty rows it adds are also copied into
            // mergeList.
            layoutBar(rewardBean);
            mergeLists(rewardBean);
          }
        }
      }
    }
  }

  private static void mergeLists(@NonNull RewardBean rewardBean) {
    if (CollectionUtils.isEmpty(rewardBean.list)) return;
    for (List<List<String>>   list: rewardBean.list) {
      if (list != null) {
        rewardBean.mergeList.addAll(list);
      }
    }
    // Taken from the first group after padding and capped at 5. A first group of 7 rows is padded
    // to 10, giving 5; a group of 3 rows gives 3.
    rewardBean.rightColumn = Math.min(rewardBean.list.get(0).size(), 5);
  }

  /**
   * 把方块填充起来,也就是添加一些空item,让数量补齐到5的倍数
   */
  private static void padRows(List<List<String>> list) {
    if (CollectionUtils.isEmpty(list)) return;
    // Groups of five rows or fewer are never padded.
    if (list.size() <= 5) {
      return;
    }
    // For 7 rows, 5 - 7 % 5 = 3, so three empty rows bring the total to 10. For 10 rows the result
    // is 5, and the next line skips padding.
    int padding = 5 - list.size() % 5;
    if (padding == 5) return;
    for (int i = 0; i < padding; i++) {
      list.add(new ArrayList<>());
    }
  }

  /***
   * 将保存战绩的数组补齐,并且布置number bar
   */
  private static void layoutBar(@NonNull RewardBean rewardBean) {
    if (CollectionUtils.isEmpty(rewardBean.list)) {
      return;
    }

    // leftList gets one entry per block of five rows. All entries for the same group point at one
    // shared bar list rather than at copies.
    for (int i = 0; i < rewardBean.list.size(); i++) {
      List<List<String>> list = rewardBean.list.get(i);
      padRows(list);
      // A padded group of 10 rows gives 2 blocks; a group of 3 rows gives 1.
      int row = (int) Math.ceil(list.size() * 1d / 5);
      for (int k = 0; k < row; k++) {
        // When bar holds exactly i entries, the first pass adds entry i and appends it to leftList;
        // each further pass appends bar.get(i) to leftList.
        if (CollectionUtils.sizeOf(rewardBean.bar) <= i) {
          rewardBean.bar.add(new ArrayList<>());
          rewardBean.leftList.add(rewardBean.bar.get(rewardBean.bar.size() - 1));
        } else {
          rewardBean.leftList.add(rewardBean.bar.get(i));
        }
      }
    }

  }

  /**
   * Returns null until a refresh response has been mapped.
   */
  public String getTip() {
    return tipText;
  }
}
