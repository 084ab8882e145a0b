/*
 * Runnable that starts a conversation on the registered FeedbackConversationManager; the manager
 * is looked up when run, not at construction.
 */
package com.aldenor.lockScreen.tasks;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.managers.FeedbackConversationManager;

public class StartRatePromotionTask implements Runnable {

	public StartRatePromotionTask() {
	}

	@Override
	public void run() {
		FeedbackConversationManager feedbackConversationManager = DependencyManager.get(FeedbackConversationManager.class);
		feedbackConversationManager.startConversation();
	}
	
}
