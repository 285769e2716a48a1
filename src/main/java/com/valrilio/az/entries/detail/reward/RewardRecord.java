/*
 * Plain record of one user's reward sum, with a nested count-info bean whose page field defaults
 * to 5 and whose other fields default to 0.
 */
package com.valrilio.az.entries.detail.reward;

public class RewardRecord {
	public int record_id;
	public int user_id;
	public String username;
	public int sum;

	public static class RewardRecordCountInfo {
		public int min_num;
		public int max_num;
		public int last_id;
		public int page = 5;
		public int count;
	}
}
