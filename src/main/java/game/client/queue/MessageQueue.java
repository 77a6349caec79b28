/*
 * Bounded buffer of up to 256 messages behind one lock: producers call addMessage and wait while
 * it is full, and a consumer calls getMessages to drain everything at once, waking a waiting
 * producer.
 */
package game.client.queue;

import game.client.registry.Message;
import game.client.registry.MessageBuffer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class MessageQueue implements MessageBuffer{

    private final Lock lock = new ReentrantLock();
    private final Condition notFull;
    private final ArrayList<Message> items;

    public MessageQueue(){
        notFull= lock.newCondition();
        items=new ArrayList<>(256);
    }

    @Override
    public void addMessage(Message message) {
        lock.lock();
        try{
            // Waits in a loop so a woken producer rechecks capacity before adding.
            while(isFull()){
                notFull.await();
            }

            items.add(message);
        }
        catch (InterruptedException ie){
            // An interrupt while waiting surfaces as an unchecked exception and the message is not
            // added.
            throw new RuntimeException(ie);
        }
        finally {
            lock.unlock();
        }
    }

    private boolean isFull(){
        return items.size()==256;
    }

    private boolean isEmpty(){
        return items.size()==0;
    }

    @Override
    public List<Message> getMessages() {
        lock.lock();
        try{
            if(isEmpty()){
                notFull.signal();
                return Collections.emptyList();
            }
            // Returns a copy and clears the buffer, so each message is handed out once; an empty
            // buffer gives an immutable empty list without blocking.
            List<Message>clone=new LinkedList<>();
            clone.addAll(items);
            items.clear();
            notFull.signal();
            return clone;
        }
        finally {
            lock.unlock();
        }
    }
}
