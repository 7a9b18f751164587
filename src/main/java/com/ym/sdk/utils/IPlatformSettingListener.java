/*
 * Receives the platform settings as fourteen ints, the carrier card type last, in GameUtils's
 * argument order.
 */
package com.ym.sdk.utils;

public interface IPlatformSettingListener
{
	public void setparams(int gameVer, int isDrop, int isDropB, int isDropC, int isGouMai, int isGift, int isYunSheShow, int isWeiduan,
			int isDockChangeSocial, int isCompany, int isOpenSeal, int isDefaultLogin, int isDockChangePay, int cardtype);
}
