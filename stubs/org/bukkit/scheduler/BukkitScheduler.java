/*
 * Stand-in for Bukkit's scheduler: repeating tasks run on the server's ticks. A task that is
 * scheduled during a tick first runs on a later one, and each run sets the next one a period
 * later; cancelAllTasks stops the running task too.
 */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;

    private static final class Task {
        final Runnable runnable;
        final long period;
        long nextRun;

        Task(Runnable runnable, long nextRun, long period) {
            this.runnable = runnable;
            this.nextRun = nextRun;
            this.period = period;
        }
    }

    public void runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
        tasks.add(new Task(task, currentTick + delay, period));
    }

    public void cancelAllTasks() {
        tasks.clear();
    }

    public void tick() {
        currentTick++;
        for (Task task : new ArrayList<>(tasks)) {
            if (tasks.contains(task) && task.nextRun <= currentTick) {
                task.nextRun = currentTick + task.period;
                try {
                    task.runnable.run();
                } catch (RuntimeException e) {
                    Bukkit.getServer().fail(e);
                }
            }
        }
    }
}
