// Stand-in for Minecraft's GoalSelector: runs goals by priority; a goal takes a flag from a less urgent one.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

public class GoalSelector {
    private final List<WrappedGoal> goals = new ArrayList<>();

    public void addGoal(int priority, Goal goal) {
        this.goals.add(new WrappedGoal(priority, goal));
        // Sorted by priority here, while Minecraft keeps goals in insertion order.
        this.goals.sort(Comparator.comparingInt(wrapped -> wrapped.priority));
    }

    public void removeAllGoals(Predicate<Goal> filter) {
        this.goals.removeIf(wrapped -> filter.test(wrapped.goal));
    }

    public void tick() {
        for (WrappedGoal wrapped : this.goals) {
            if (wrapped.running && !wrapped.goal.canContinueToUse()) {
                wrapped.stop();
            }
        }
        for (WrappedGoal wrapped : this.goals) {
            if (wrapped.running) {
                continue;
            }
            List<WrappedGoal> holders = this.goals.stream()
                    .filter(other -> other.running && !Collections.disjoint(other.goal.getFlags(), wrapped.goal.getFlags())).toList();
            // Displaces holders without the isInterruptable check Minecraft makes.
            if (holders.stream().allMatch(other -> other.priority > wrapped.priority) && wrapped.goal.canUse()) {
                holders.forEach(WrappedGoal::stop);
                wrapped.running = true;
                wrapped.goal.start();
            }
        }
        for (WrappedGoal wrapped : this.goals) {
            if (wrapped.running) {
                wrapped.goal.tick();
            }
        }
    }

    private static final class WrappedGoal {
        private final int priority;
        private final Goal goal;
        private boolean running;

        private WrappedGoal(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }

        private void stop() {
            this.running = false;
            this.goal.stop();
        }
    }
}
