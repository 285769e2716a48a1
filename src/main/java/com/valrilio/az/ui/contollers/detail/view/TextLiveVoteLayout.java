/*
 * Binds one LiveMessage's vote into two view groups: the tappable "before" options and the "after"
 * result bars, and switches between them. bind stores the message and match id that choiceKey,
 * getChoice and vote read later, so a tap does nothing until bind has set a message with a
 * two-option vote. A tap counts the vote into the item locally, saves the position in global
 * storage, redraws the result and then tells the listener.
 */
package com.valrilio.az.ui.contollers.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.valrilio.az.databinding.LayoutTextLiveVoteBinding;
import com.valrilio.az.entries.detail.textlive.LiveMessage;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.List;

/**
 * A two-option vote posted in the text live: before the user votes both options can be tapped;
 * after a vote, or once the vote has ended, each side shows its share of the votes and the side
 * the user took is marked. The user's choice is kept per match and message, so a rebind or a
 * later visit shows the result again.
 */
public class TextLiveVoteLayout extends LinearLayout {

    public interface OnVoteListener {
        void onVote(int position, LiveMessage.VoteItemBean voteItemBean, String title);
    }

    private final LayoutTextLiveVoteBinding binding;
    private OnVoteListener onVoteListener;
    private LiveMessage message;
    private String matchId;

    public TextLiveVoteLayout(Context context) {
        this(context, null);
    }

    public TextLiveVoteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        binding = LayoutTextLiveVoteBinding.inflate(LayoutInflater.from(context), this, true);
        // The left button votes for the first list item and the right one for the second; vote
        // ignores taps once a choice is saved or the vote has ended.
        binding.leftOptionBefore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                vote(0);
            }
        });
        binding.rightOptionBefore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                vote(1);
            }
        });
    }

    public void setOnVoteListener(OnVoteListener onVoteListener) {
        this.onVoteListener = onVoteListener;
    }

    /** Shows the message's vote; a message without a two-option vote hides the layout. */
    public void bind(LiveMessage message, String matchId) {
        this.message = message;
        this.matchId = matchId;
        LiveMessage.Vote vote = message != null ? message.vote : null;
        // A vote with fewer than two options hides the layout, since both the texts and the result
        // read items 0 and 1.
        if (vote == null || vote.list == null || vote.list.size() < 2) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        binding.tvTitle.setHtml(vote.title);
        binding.leftOptionBefore.setText(vote.list.get(0).text);
        binding.rightOptionBefore.setText(vote.list.get(1).text);
        binding.leftOptionAfter.setText(vote.list.get(0).text);
        binding.rightOptionAfter.setText(vote.list.get(1).text);
        int choice = getChoice();
        // An ended vote shows the result even when the user never voted; the choice is then -1, so
        // neither side is marked.
        if (choice >= 0 || vote.status == LiveMessage.Vote.VOTE_END) {
            showResult(vote.list, choice);
        } else {
            binding.beforeVoteLayout.setVisibility(VISIBLE);
            binding.afterVoteLayout.setVisibility(GONE);
        }
    }

    private String choiceKey() {
        // There is one key per match and live message id; a null message leaves the id part empty.
        return "text_live_vote_" + matchId + "_" + (message != null ? message.live_id : "");
    }

    /** The option the user took (0 or 1), or -1. */
    private int getChoice() {
        return LocalStorageProvider.globalStorage().get(choiceKey(), -1);
    }

    private void vote(int position) {
        LiveMessage.Vote vote = message != null ? message.vote : null;
        // These are the same checks as in bind, plus a saved choice, so a second tap cannot count
        // twice.
        if (vote == null || vote.list == null || vote.list.size() < 2 || getChoice() >= 0
                || vote.status == LiveMessage.Vote.VOTE_END) {
            return;
        }
        LiveMessage.VoteItemBean item = vote.list.get(position);
        // Adds the user's vote to the shown count at once, e.g. "41" becomes "42"; this changes
        // the item inside the message, so a later bind of the same message shows the new count
        // too.
        item.num = String.valueOf(item.getNumInt() + 1);
        // getChoice reads this saved position back, both in bind and on later taps.
        LocalStorageProvider.globalStorage().putAndApply(choiceKey(), position);
        showResult(vote.list, position);
        if (onVoteListener != null) {
            onVoteListener.onVote(position, item, vote.title);
        }
    }

    private void showResult(List<LiveMessage.VoteItemBean> items, int choice) {
        binding.beforeVoteLayout.setVisibility(GONE);
        binding.afterVoteLayout.setVisibility(VISIBLE);
        int left = items.get(0).getNumInt();
        int right = items.get(1).getNumInt();
        int total = left + right;
        // With no votes, both sides read 0% and the no-support note shows, instead of a share
        // computed from a zero total.
        if (total <= 0) {
            binding.noSupportResult.setVisibility(VISIBLE);
            binding.leftProgress.setText("0%");
            binding.rightProgress.setText("0%");
        } else {
            binding.noSupportResult.setVisibility(GONE);
            // Only the left share is rounded and the right side gets the rest, so the two always
            // add up to 100: 1 vote against 2 gives 33% and 67%.
            int leftPercent = Math.round(left * 100f / total);
            binding.leftProgress.setText(leftPercent + "%");
            binding.rightProgress.setText((100 - leftPercent) + "%");
        }
        binding.supportLeftResult.setText(String.valueOf(left));
        binding.supportRightResult.setText(String.valueOf(right));
        // Only the side the user took is marked; a choice of -1 marks neither side.
        binding.supportLeftLayout.setSelected(choice == 0);
        binding.supportRightLayout.setSelected(choice == 1);
    }
}
