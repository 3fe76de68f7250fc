// Stand-in for the nGage SDK's reward listener: the real SDK is not to be had here.
package com.tinidream.ngage;

public interface nGageListener {
	void nGageReward(int claim, String rewardToken);
}
