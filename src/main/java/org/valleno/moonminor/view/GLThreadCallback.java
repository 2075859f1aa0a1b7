/*
 * Relays each message a looper delivers to the wrapped Handler.Callback on the engine's GL queue,
 * copying the message first and returning at once.
 */
package org.valleno.moonminor.view;

import android.os.Handler;
import android.os.Message;

import org.cocos2d.nodes.CCDirector;

/**
 * Hands each message of a looper thread on to the engine's render thread, the thread that draws
 * the scene and runs its touches and schedules, so the wrapped callback changes them there.
 */
public class GLThreadCallback implements Handler.Callback
{
	private Handler.Callback callback;

	public GLThreadCallback(Handler.Callback callback)
	{
		this.callback = callback;
	}

	@Override
	public boolean handleMessage(Message msg)
	{
		// The looper recycles msg once this returns, so the render thread gets a copy.
		final Message copy = Message.obtain(msg);
		CCDirector.sharedDirector().getOpenGLView().queueEvent(new Runnable()
		{
			@Override
			public void run()
			{
				callback.handleMessage(copy);
			}
		});
		// True is returned before the wrapped callback has run, so the looper never sees that
		// callback's own result.
		return true;
	}
}
