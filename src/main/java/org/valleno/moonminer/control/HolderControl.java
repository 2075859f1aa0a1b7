/*
 * Turns message codes sent to GameHolder's Handler into calls on GameHolder: showing or closing
 * each kind of ad, or switching the cocos2d director to the menu scene. GameHolder posts these
 * codes, and this callback runs them on the thread of that Handler's looper.
 */
package org.valleno.moonminer.control;

import android.os.Handler;
import android.os.Message;

import org.cocos2d.nodes.CCDirector;
import org.valleno.moonminor.GameHolder;
import org.valleno.moonminor.view.MenuScreen;

public class HolderControl implements Handler.Callback
{
	public String LOG = this.getClass().getName();
	public static final int ID_DISPLAY_MENU_SCREEN = 1;
	public static final int ID_DISPLAY_BANER_AD = 2;
	public static final int CLOSE_BANER_AD = 3;
	public static final int ID_DISPLAY_ALERT_AD= 4;
	public static final int CLOSE_ALERT_AD = 5;
	public static final int ID_DISPLAY_INTERSTIAL_AD = 6;
	public static final int CLOSE_INTERSTIAL_AD = 7;
	
	private GameHolder holder;
	
	public HolderControl(GameHolder holder)
	{
		this.holder = holder;
	}
	
	@Override
	public boolean handleMessage(Message msg) 
	{
		// Codes outside 1 to 7 fall to the default case and are ignored.
		switch(msg.what)
			{
			
			case CLOSE_INTERSTIAL_AD:
				{
					holder.destroyInterstialAd();
					break;
				}
			case CLOSE_ALERT_AD:
			{
				holder.destroyAlertAd();
				break;
			}
			case ID_DISPLAY_MENU_SCREEN:
			{
				CCDirector.sharedDirector().replaceScene(MenuScreen.scene());
				break;
				
			}
			
			case ID_DISPLAY_BANER_AD:
				{
					holder.displayBannerAd();
					break;
				}
			case CLOSE_BANER_AD:
				{
					holder.destroyBannerAd();
					break;
				}
			case ID_DISPLAY_ALERT_AD:
			{
				holder.displayAlertAd();
				break;
			}
			case ID_DISPLAY_INTERSTIAL_AD:{
				holder.displayInterstialAd();
				break;
            }
			
			default : break;
			}
        // Returning false tells the Handler the message was not consumed, so its own handleMessage
        // also runs.
        return false;
	}

}
