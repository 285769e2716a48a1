/*
 * Generic response envelope whose data field takes the payload type. It also declares three
 * payload beans: an anchor reward message, a reward coin product, and a user's remaining reward
 * balance with its coin list.
 */
package com.valrilio.az.entries.detail.reward;

import java.util.List;

public class RewardResult<DATA> {
	public boolean status;
	public int code;
	public String msg;
	public DATA data;
	private static final int RESULT_CODE_SUCCESS = 200;

	public static class RewardAnchor {
		public String msg;//显示文案
		public String remain_sum;//剩余权益
	}

	public static class RewardCoin {
		public int sum;//打赏权益数量
		public String product_id;//商品ID
		public String name;//商品名称
	}

	public static class Reward {
		public String user_id;
		public String username;
		public String custom;
		/**
		 * An int here, while RewardAnchor keeps its remain_sum as a string.
		 */
		public int remain_sum;//剩余打赏权益数量
		public String remain_sum_word;//剩余打赏权益数描述
		public List<RewardCoin> reward_list;//打赏金币列表
	}
}
