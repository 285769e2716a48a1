/*
 * Holds one odds tab as a tree of plain beans: a header, a half_btn flag and a list of rows, where
 * each row carries one company's id, name, return-rate text and three lists of OddsValueBean
 * entries. Most accessors just read or write their field, so lists and strings come back null when
 * never set. The header's getCtx and the ctx's getS1 to getS3 differ: they never return null, and
 * hand back a fresh empty object when the field is unset. Each of those four first lets a Robust
 * patch bound to changeQuickRedirect supply the result.
 */
package com.valrilio.az.entries.detail.index;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class OddsTabBean {
	public static ChangeQuickRedirect changeQuickRedirect;

	private HeaderOddsBean header;

	/**
	 * Exposed only through isHalf_btn; no setter is declared for it here.
	 */
	private boolean half_btn;

	private List<OddsBean> rows;

	public HeaderOddsBean getHeader() {
		return header;
	}

	public List<OddsBean> getRows() {
		return rows;
	}

	public boolean isHalf_btn() {
		return half_btn;
	}

	public void setHeader(HeaderOddsBean header) {
		this.header = header;
	}

	public void setRows(List<OddsBean> rows) {
		this.rows = rows;
	}

	public static class OddsBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String companyCnName;
        private String companyId;
        /**
         * firstOdds, nowOdds and preOdds are independent lists; nothing here keeps their lengths
         * in step, and each may be null.
         */
        private List<OddsValueBean> firstOdds;
        private List<OddsValueBean> nowOdds;
        private List<OddsValueBean> preOdds;
        /**
         * Stored as a string; no parsing happens in this class.
         */
        private String rateOfReturn;

		public String getCompanyCnName() {
			return companyCnName;
		}

		public String getCompanyId() {
			return companyId;
		}

		public List<OddsValueBean> getFirstOdds() {
			return firstOdds;
		}

		public List<OddsValueBean> getNowOdds() {
			return nowOdds;
		}

		public List<OddsValueBean> getPreOdds() {
			return preOdds;
		}

		public String getRateOfReturn() {
			return rateOfReturn;
		}

		public void setCompanyCnName(String companyCnName) {
			this.companyCnName = companyCnName;
		}

		public void setCompanyId(String companyId) {
			this.companyId = companyId;
		}

		public void setFirstOdds(List<OddsValueBean> firstOdds) {
			this.firstOdds = firstOdds;
		}

		public void setNowOdds(List<OddsValueBean> nowOdds) {
			this.nowOdds = nowOdds;
		}

		public void setPreOdds(List<OddsValueBean> preOdds) {
			this.preOdds = preOdds;
		}

		public void setRateOfReturn(String rateOfReturn) {
			this.rateOfReturn = rateOfReturn;
		}
	}

	public static class HeaderOddsBean {
		public static ChangeQuickRedirect changeQuickRedirect;

		private CtxBean ctx;
		private String nav;
		private String prize_url;
		private String type;

		/**
		 * A patch may supply the result first. Otherwise a missing ctx yields a new empty CtxBean
		 * that is not stored back, so changes made to that default are lost and the next call
		 * returns another fresh object.
		 */
		public CtxBean getCtx() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2556,
					new Class[0], CtxBean.class);
			if (result.isSupported) {
				return (CtxBean) result.result;
			}
			return ctx == null ? new CtxBean() : ctx;
		}

		public String getNav() {
			return nav;
		}

		public String getPrize_url() {
			return prize_url;
		}

		public String getType() {
			return type;
		}

		public void setCtx(CtxBean ctx) {
			this.ctx = ctx;
		}

		public void setNav(String nav) {
			this.nav = nav;
		}

		public void setPrize_url(String prize_url) {
			this.prize_url = prize_url;
		}

		public void setType(String type) {
			this.type = type;
		}

		public static class CtxBean {
			public static ChangeQuickRedirect changeQuickRedirect;

			/**
			 * Each of s1 to s3 is read through a getter that replaces null with a new SBean.
			 */
			private SBean s1;
			private SBean s2;
			private SBean s3;

			/**
			 * Same null-to-empty rule as getCtx: with s1 unset, getS1().getF1() returns null
			 * rather than throwing, because the fresh SBean's lists are themselves unset.
			 */
			public SBean getS1() {
				PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2557,
						new Class[0], SBean.class);
				if (result.isSupported) {
					return (SBean) result.result;
				}
				return s1 == null ? new SBean() : s1;
			}

			public SBean getS2() {
				PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2558,
						new Class[0], SBean.class);
				if (result.isSupported) {
					return (SBean) result.result;
				}
				return s2 == null ? new SBean() : s2;
			}

			public SBean getS3() {
				PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2559,
						new Class[0], SBean.class);
				if (result.isSupported) {
					return (SBean) result.result;
				}
				return s3 == null ? new SBean() : s3;
			}

			public void setS1(SBean s1) {
				this.s1 = s1;
			}

			public void setS2(SBean s2) {
				this.s2 = s2;
			}

			public void setS3(SBean s3) {
				this.s3 = s3;
			}

			/**
			 * f1 and f2 start null and are returned exactly as stored.
			 */
			public static class SBean {
				public static ChangeQuickRedirect changeQuickRedirect;
				private List<String> f1;
				private List<String> f2;

				public List<String> getF1() {
					return f1;
				}

				public List<String> getF2() {
					return f2;
				}

				public void setF1(List<String> f1) {
					this.f1 = f1;
				}

				public void setF2(List<String> f2) {
					this.f2 = f2;
				}
			}
		}
	}
}
