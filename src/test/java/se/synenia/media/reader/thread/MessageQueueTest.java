/*
 * Checks MessageQueue ordering, prioritizing, removal by type and duplicate rejection, each test
 * on a fresh queue. A, B and SubA are empty Message subclasses that differ only in runtime type,
 * so type-based removal and class-comparing duplicate checks can tell them apart.
 */
package se.synenia.media.reader.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class MessageQueueTest {
    static class A extends Message {
    }

    static class B extends Message {
    }

    static class SubA extends A {
    }

    @Test
    public void keepsOrderAndPrioritizes() {
        MessageQueue queue = new MessageQueue("test");
        Message a = new A(), b = new B(), first = new B();
        queue.addLast(a);
        queue.addLast(b);
        queue.addFirst(first);
        // The adds leave the order first, a, b; prioritizing moves b, the one message the
        // predicate matches, to the front, so the takes are b, first, a.
        queue.prioritize(m -> m == b);

        assertSame(b, queue.getNext());
        assertSame(first, queue.getNext());
        assertSame(a, queue.getNext());
        assertEquals(0, queue.size());
    }

    @Test(timeout = 10000)
    public void removeAllByTypeKeepsSubclassesAndReportsTheRemoved() {
        MessageQueue queue = new MessageQueue("test");
        Message a = new A(), sub = new SubA(), b = new B();
        queue.addLast(a);
        queue.addLast(sub);
        queue.addLast(b);
        List<Message> removed = new ArrayList<>();

        // With the flag false, only the message of exact type A is removed and reported; the SubA
        // instance stays queued in its place.
        queue.removeAllByType(A.class, false, removed::add);

        assertEquals(List.of(a), removed);
        assertEquals(List.of(sub, b), queue.getList());
        // Removing a message that is no longer queued leaves the others to be taken.
        queue.remove(a);
        assertSame(sub, queue.getNext());
        assertSame(b, queue.getNext());
    }

    @Test
    public void comparatorRejectsDuplicates() {
        MessageQueue queue = new MessageQueue("test", (m1, m2) -> m1.getClass() == m2.getClass());
        queue.addLast(new A());

        // The comparator treats any two messages of one class as duplicates, so a second A is
        // refused even at the front and the size stays 1.
        assertFalse(queue.addFirst(new A()));
        assertEquals(1, queue.size());
    }
}
