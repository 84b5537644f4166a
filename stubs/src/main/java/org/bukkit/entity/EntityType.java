// Stand-in for the Bukkit API (org.bukkit.entity.EntityType): the entity kinds the stand-in can spawn, with their size.
package org.bukkit.entity;

public enum EntityType {
    ITEM(Item.class, 0.25, 0.25), ARMOR_STAND(ArmorStand.class, 0.5, 1.975), ITEM_DISPLAY(ItemDisplay.class, 0, 0),
    INTERACTION(Interaction.class, 1, 1), ZOMBIE(LivingEntity.class, 0.6, 1.95),
    PLAYER(Player.class, 0.6, 1.8);

    private final Class<? extends Entity> cls;
    final double width, height;

    EntityType(Class<? extends Entity> cls, double width, double height) {
        this.cls = cls;
        this.width = width;
        this.height = height;
    }

    public Class<? extends Entity> getEntityClass() { return cls; }
}
