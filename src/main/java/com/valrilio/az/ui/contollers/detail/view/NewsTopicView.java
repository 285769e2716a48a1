/*
 * Shows a topic entry (the title after a fixed prefix, plus an image) and opens SubjectActivity
 * for that topic when tapped. The view starts hidden in init2 and becomes visible only when setUp
 * receives a topic. The pagerModel, url and from values are used only in the tap statistics, so
 * set them before the user can tap.
 */
package com.valrilio.az.ui.contollers.detail.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.az.databinding.LayoutNewsTopicBinding;
import com.valrilio.az.entries.menu.Topic;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.az.ui.contollers.detail.SubjectActivity;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.image.ImageLoader;

public class NewsTopicView extends BaseViewCell<Topic> {

    private LayoutNewsTopicBinding binding;
    private String pagerModel;
    private String url;
    private String from;

    public NewsTopicView(@NonNull Context context) {
        super(context);
    }

    public NewsTopicView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsTopicView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init2() {
        // Inflated with attachToRoot set to false and then added explicitly, so the binding root
        // becomes a child of this view.
        binding = LayoutNewsTopicBinding.inflate(
                LayoutInflater.from(getContext()), this, false);
        addView(binding.getRoot());
        setVisibility(GONE);
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setPagerModel(String pagerModel) {
        this.pagerModel = pagerModel;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void setUp(Topic data) {
        if (data == null) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            binding.titleText.setText("专题：" + data.getTitle());
            ImageLoader.loadImage(getContext(),binding.logoImage, data.getImage(), ImageLoader.getThemeSetting());
            // The listener captures this topic, and a later setUp replaces it with a listener for
            // the new topic.
            setOnClickListener(v -> {
                // A tap on a topic with an empty id does nothing: no navigation and no tracking.
                if (!TextUtils.isEmpty(data.getId())) {
                    // Navigation needs an Activity context. With any other context, only the
                    // statistics event is sent.
                    if (getContext() instanceof android.app.Activity) {
                        android.app.Activity activity = (android.app.Activity) getContext();
                        Intent intent = new Intent(activity, SubjectActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        StringBuilder sb = new StringBuilder();
                        // The topic address is passed as a relative path, so id 42 gives
                        // "/json/topic/42.json".
                        sb.append("/json/topic/").append(data.getId()).append(".json");
                        intent.putExtra("intent_string_topicurl", sb.toString());
                        activity.startActivity(intent);
                    }
                    StatisticsReporter.trackEvent(pagerModel, "点击专题入口", new StatisticsParams()
                                    .setUrl(url)
                                    .setTitle(data.getTitle())
                            .setFrom(from)
                    );

                }

            });
        }
    }
}
