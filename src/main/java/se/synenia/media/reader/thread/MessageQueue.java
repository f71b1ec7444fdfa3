/*
 * Holds a list of Message objects for a consumer that takes them one at a time through getNext,
 * with every access guarded by one ReentrantLock. mMessageCount is released once per queued
 * message and drained whenever the list is cleared or rebuilt, so its permits track the list size;
 * mNotRunning is released by getNext as it starts waiting and drained when it takes a message. An
 * optional comparator rejects messages equal to one already queued. enterDummyMode replaces the
 * list with null, after which adds are ignored, reads report empty and getNext returns null.
 */
package se.synenia.media.reader.thread;

import android.util.Log;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class MessageQueue {
	private static final String TAG = "MessageQueue";

	private List<Message> mMessageList = new LinkedList<Message>();
	private ReentrantLock mLock = new ReentrantLock();
	private SemaphoreCondition mMessageCount = new SemaphoreCondition(mLock,0);
	private SemaphoreCondition mNotRunning = new SemaphoreCondition(mLock,1);
	private String mName;
	/**
	 * Null means duplicates are allowed; otherwise canAdd compares each new message against the
	 * queued ones.
	 */
	private final MessageComparator mMessageComparator;

	public static interface MessageFilter{
		boolean accept(Message message);
	}

	public static interface MessageCallback{
		void onMessage(Message message);
	}
	
	public static interface MessageComparator{
		boolean equal(Message m1, Message m2);
	}

	public MessageQueue(String name) {
		mName = name;
		mMessageComparator = null;
	}

	public MessageQueue(String name, MessageComparator comparator){
		mName = name;
		mMessageComparator = comparator;
	}

	/**
	 * Called by addFirst and addLast while they hold mLock; the reentrant lock lets it lock again.
	 * The scan is linear, so with a comparator each add costs time proportional to the queue
	 * length.
	 */
	private boolean canAdd(Message message){
		if(mMessageComparator == null){
			return true;
		}
		try{
			mLock.lock();
			if(mMessageList == null){
				return false;
			}

            for (Message m : mMessageList) {
                if (mMessageComparator.equal(message, m)) {
                    return false;
                }
            }
			return true;
		}finally{
			mLock.unlock();
		}
	}

	/**
	 * filter.accept decides which messages stay; every other one goes to callback, in queue order,
	 * while the lock is held. Permits are drained, then released once per kept message. Example:
	 * five queued, filter keeps two, callback runs three times and mMessageCount ends with two
	 * permits.
	 */
	private void filterMessageQueue(boolean notIfEmpty, MessageFilter filter,MessageCallback callback) {
		try{
			mLock.lock();
			if (mMessageList == null) {
				return;
			}
			LinkedList<Message> list = new LinkedList<Message>();
            for (Message m : mMessageList) {
                if (filter.accept(m)) {
                    list.addLast(m);
                } else {
                    callback.onMessage(m);
                }
            }
			mMessageList.clear();
			mMessageCount.drainPermits();
			// Takes and returns a mNotRunning permit, the one getNext releases as it starts
			// waiting, leaving the count as it was.
			if(notIfEmpty) {
				mNotRunning.acquire();
				mNotRunning.release();
			}
			int len = list.size();
			mMessageList = list;
			while(len-->0) {
				mMessageCount.release();
			}
		}finally{
			mLock.unlock();
		}
	}

	private static boolean sameClassAs(Class<?> type, Message message){
		return type.equals(message.getClass());
	}
	
	private static boolean notAccepted(MessageFilter filter, Message m){
		return !filter.accept(m);
	}

	private static boolean differentClassFrom(Class<?> type, Message message){
		return !type.equals(message.getClass());
	}

	/**
	 * Returns false in dummy mode or when the comparator finds an equal message; addLast drops the
	 * message silently in the same cases.
	 */
	public boolean addFirst(Message message){
		try{
			mLock.lock();
			if(mMessageList == null){
				return false; // Dummy mode
			}
			if(!canAdd(message)){
				return false;
			}
			mMessageList.add(0, message);
			mMessageCount.release();
			return true;
		}finally{
			mLock.unlock();
		}
	}
	
	public void addLast(Message message){
		try{
			mLock.lock();
			if(mMessageList != null && canAdd(message)){
				mMessageList.add(message);
				mMessageCount.release();
			}
		}finally{
			mLock.unlock();
		}
	}
	
	/**
	 * Every queued message goes to callback before the list is emptied; with an empty or null list
	 * the callback is never touched.
	 */
	public void clear(boolean notIfEmpty,MessageCallback callback) {
		try {
			mLock.lock();
			if (mMessageList != null) {
                for (Message l : mMessageList) {
                    callback.onMessage(l);
                }
				mMessageList.clear();
				mMessageCount.drainPermits();
				if(notIfEmpty){
					mNotRunning.acquire();
					mNotRunning.release();
				}
			}
		} finally {
			mLock.unlock();
		}
	}

	/**
	 * Stops at the first message the filter accepts.
	 */
	public boolean contains(MessageFilter filter){
		try{
			mLock.lock();
			if(mMessageList == null){
				return false; // Dummy mode
			}
			for(Message l : mMessageList){
				if(filter.accept(l)){
					return true;
				}
			}
		}finally{
			mLock.unlock();
		}
		return false;
	}

	/**
	 * Runs the filter over every message only for its side effects; accept's result is ignored.
	 */
	public void debugIterate(MessageFilter filter) {
		try{
			mLock.lock();
			if (mMessageList != null) {
                for (Message l : mMessageList) {
                    filter.accept(l); // Ignore value
                }
			}
		}finally{
			mLock.unlock();
		}
	}
	
	/**
	 * No method here sets the list back, so dummy mode lasts for the life of the queue.
	 */
	public void enterDummyMode() {
		try{
			mLock.lock();
			mMessageList = null;
		}finally{
			mLock.unlock();
		}
	}
	
	/**
	 * Returns the live list, or null in dummy mode, without taking the lock; lock and unlock let a
	 * caller hold mLock around its use.
	 */
	public List<Message> getList() {
		return mMessageList;
	}

	public String getName() {
		return mName;
	}
	
	/*
	 * Blocks until a message is available. Returns null in dummy mode or when no mNotRunning permit is left.
	 */
	public Message getNext(){
		try{
			mLock.lock();
			if(mMessageList == null){
				return null;
			}
			// Gives mNotRunning a permit while a consumer waits here and drains it once a message
			// is taken; the acquire-release pair in clear and filterMessageQueue depends on that
			// permit.
			mNotRunning.release();
			do{
				mMessageCount.acquire();
				// The loop waits again when a permit arrives but the list is empty, logging a
				// warning each time instead of throwing.
				if(mMessageList.isEmpty()){
					Log.w(TAG,"Message queue out of synch. Acquried empty message list.");
				}
			}while(mMessageList.isEmpty());
			Message msg = mMessageList.remove(0);
			// If no permit is left, the message already removed is not returned and the caller
			// gets null.
			if(mNotRunning.drainPermits()<=0){
				return null;
			}
			return msg;
		}finally{
			mLock.unlock();
		}
	}

	public boolean isEmpty() {
		try{
			mLock.lock();
			return(mMessageList == null  || mMessageList.isEmpty());
		}finally{
			mLock.unlock();
		}
	}
	
	public boolean isInDummyMode() {
		try{
			mLock.lock();
			return mMessageList == null;
		}finally{
			mLock.unlock();
		}
	}
	
	/**
	 * Keeps only messages whose class equals type exactly, so subclasses of type are removed and
	 * passed to callback.
	 */
	public void keepAllByType(final Class<?> type, boolean removeIfEmpty, MessageCallback callback){
		filterMessageQueue(removeIfEmpty, (Message message) -> isSameType(type, message), callback);
	}
	
	/**
	 * Lets a caller hold mLock across several calls; each method locks again reentrantly, and
	 * every lock() needs a matching unlock().
	 */
	public void lock() {
		mLock.lock();
	}
	
	/**
	 * Stable partition: accepted messages move to the front and both groups keep their relative
	 * order; the count is unchanged, so permits need no adjustment.
	 */
	public void prioritize(MessageFilter priorityFilter){
		try{
			mLock.lock();
			if(mMessageList == null){
				return;
			}
			LinkedList<Message> priority = new LinkedList<Message>(); 
			LinkedList<Message> rest = new LinkedList<Message>();
            for (Message m : mMessageList) {
                if (priorityFilter.accept(m)) {
                    priority.add(m);
                } else {
                    rest.add(m);
                }
            }
			priority.addAll(rest);
			mMessageList = priority;
		}finally{
			mLock.unlock();
		}
	}
	
	/**
	 * List.remove uses equals and removes only the first match; tryAcquire takes one permit so the
	 * count stays in step with the list.
	 */
	public void remove(Message message){
		try{
			mLock.lock();
			if(mMessageList != null) {
				if (mMessageList.remove(message)) {
					mMessageCount.tryAcquire();
				}
			}
		}finally{
			mLock.unlock();
		}
	}

	/**
	 * Removes every message of exactly type and passes each to callback; messages of other
	 * classes, subclasses included, stay.
	 */
	public void removeAllByType(final Class<?> type, boolean removeIfEmpty, MessageCallback callback){
		filterMessageQueue(removeIfEmpty, m -> isOtherType(type, m), callback);
	}

	/**
	 * Removes the messages acceptFilter accepts and passes them to callback; unlike the type-based
	 * removals it never touches mNotRunning.
	 */
	public void remove(MessageFilter acceptFilter, MessageCallback callback){
		filterMessageQueue(false, (message -> rejectedBy(acceptFilter, message)), callback);
	}

	public int size(){
		try {
			mLock.lock();
			if (mMessageList == null) {
				// Dummy mode
				return 0;
			}

			return mMessageList.size();
		} finally {
			mLock.unlock();
		}
	}
	
	public void unlock() {
		mLock.unlock();
	}

	public static boolean isSameType(Class<?> type, Message message) {
		return sameClassAs(type, message);
	}

	public static boolean isOtherType(Class<?> type, Message message) {
		return differentClassFrom(type, message);
	}

	public static boolean rejectedBy(MessageFilter acceptFilter, Message message) {
		return notAccepted(acceptFilter, message);
	}
}
