/*
 * Runs named tasks, optionally after a delay, on one shared pool of six scheduler threads. Each
 * task is wrapped so that an Exception is logged with its name instead of reaching the pool.
 */
package app.device;

import app.log.LogHelper;

import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskRunner {

  /**
   * Holder-class idiom: the pool is created on first use of get(), and the JVM's class
   * initialization makes that creation happen once.
   */
  public static class ExecutorHolder {
    private static final ScheduledThreadPoolExecutor exec = TaskRunner.getExecutor();

    public static ScheduledThreadPoolExecutor get() {
      return exec;
    }
  }

  public static interface Task extends Runnable {
    String getName();
  }

  /**
   * Supplies getName from a constructor argument; subclasses implement only run().
   */
  public static abstract class NamedTaskBase implements Task {
    private String name;

    public NamedTaskBase(String name) {
      this.name = name;
    }

    @Override
    public String getName() {
      return this.name;
    }

  }

  /**
   * dutime is a delay in milliseconds; a null task gives null and nothing is scheduled.
   */
  public static RunnableScheduledFuture<?> schedule2(Task task, long dutime) {
    if (task == null)
      return null;

    init();
    // The cast works because ScheduledThreadPoolExecutor's default decorateTask returns a
    // RunnableScheduledFuture, which callers can use to cancel the task.
    return (RunnableScheduledFuture<?>) getSharedExecutor().schedule(new Runnable() {
      @Override
      public void run() {
        try {
          task.run();
        } catch (Exception ex) {
          // Only Exception is caught, so an Error still propagates into the pool's future for this
          // task.
          LogHelper.errorWithThrowable("gamesdk_ThreadPool", "ThreadPoolManager::" + task.getName(), ex);
        }
      }
    }, dutime, TimeUnit.MILLISECONDS);
  }

  private static void init() {

  }

  /**
   * Each call builds a new pool; shared scheduling goes through ExecutorHolder instead.
   */
  public static ScheduledThreadPoolExecutor getExecutor() {
    return TaskRunner.createExecutor();
  }

  public static void execute(final Task task) {
    schedule2(task, 0L);
  }

  private static ScheduledThreadPoolExecutor createExecutor() {
    ScheduledThreadPoolExecutor pool = new ScheduledThreadPoolExecutor(6);
    // Core threads never time out, so once started all six stay alive for the life of the process.
    pool.allowCoreThreadTimeOut(false);
    return pool;
  }

  private static ScheduledThreadPoolExecutor getSharedExecutor() {
    return ExecutorHolder.get();
  }

}
