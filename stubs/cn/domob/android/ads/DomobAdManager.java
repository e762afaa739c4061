// Stand-in for the interstitial ad service's error codes, the type that a failure callback takes.
package cn.domob.android.ads;

public class DomobAdManager {

	public enum ErrorCode {
	}
}
