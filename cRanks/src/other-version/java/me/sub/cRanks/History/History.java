package me.sub.cRanks.History;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.UUID;

import me.sub.cRanks.Files.CommandHistory;
import me.sub.cRanks.Files.Ranks;
import me.sub.cRanks.Main.Main;
import me.sub.cRanks.Utils.Color;
import me.sub.cRanks.Utils.GUIColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class History {

    /**
     * Builds and opens the first page of the rank history menu from flat-file or SQL storage,
     * according to settings.ConfigurationType.
     */
    public void load(Player p) {
        //Start inventory
        Inventory i = Bukkit.createInventory(null, 9 * 5, Color.chat("&bRank History"));


        /**
         * Rank history is not supported on 1.13 to 1.21 servers
         */
        boolean ver = Bukkit.getServer().getClass().getPackage().getName().contains("1_13") | Bukkit.getServer().getClass().getPackage().getName().contains("1_14") | Bukkit.getServer().getClass().getPackage().getName().contains("1_15") | Bukkit.getServer().getClass().getPackage().getName().contains("1_16") | Bukkit.getServer().getClass().getPackage().getName().contains("1_17") | Bukkit.getServer().getClass().getPackage().getName().contains("1_18") | Bukkit.getServer().getClass().getPackage().getName().contains("1_19") | Bukkit.getServer().getClass().getPackage().getName().contains("1_20") | Bukkit.getServer().getClass().getPackage().getName().contains("1_21");
        // The check matches the version in the server implementation's package name, such as
        // "1_16" inside "v1_16_R3".
        if (ver) {
            p.sendMessage(Color.chat("&cRank history on this version is currently unsupported and experimental. Please try again in another update when this is fixed."));
            // Returns before any inventory is opened, so the player only gets the chat message.
            return;
        }


        /**
         * If server is in flatfile mode execute code below
         */
        if (Main.getInstance().getConfig().getString("settings.ConfigurationType").equals("FLAT_FILE")) {
            //Get total amount of entries
            int amount = CommandHistory.get().getInt("history.amount");

            //Add and set each item in inventory
            // Entry keys run from 0 to amount - 1, so the loop index is the key. Only the
            // first page is drawn: at most 27 entries, fewer when fewer are stored.
            for (int current = 0; current < 27 && current < amount; current++) {
                //Every item, adds up, starting at 0
                String rank = CommandHistory.get().getString("history.event." + current + ".affected");
                //Get GUI color from the Ranks file
                String wool = Ranks.get().getString("ranks." + rank + ".guicolor");
                // Entries whose rank has no guicolor fall back to "a", used both as the chat
                // colour code and as the GUIColor key.
                if (wool == null) {
                    wool = "a";
                }
                //Put the entry into a colored wool ItemStack
                ItemStack rankitem = new ItemStack(Material.getMaterial("WOOL"), 1, (byte) GUIColor.getColor(wool));

                //Open item meta
                ItemMeta meta = rankitem.getItemMeta();
                //Add rank history details via lores
                ArrayList<String> lore = new ArrayList<>();
                // The same letter that chose the wool colour also colours the text after "&".
                lore.add(Color.chat("&" + wool + "Affected Rank/Player&7: &r" + rank));
                lore.add(Color.chat("&" + wool + "Time of Occurance&7: &r" + CommandHistory.get().getString("history.event." + current + ".time")));
                lore.add(Color.chat("&" + wool + "Event&7: &r" + CommandHistory.get().getString("history.event." + current + ".event")));
                lore.add(Color.chat("&" + wool + "Executor&7: &r" + executorName(CommandHistory.get().getString("history.event." + current + ".executor"))));
                //Then add all of that to the meta
                meta.setLore(lore);

                //Add name ID and set ID
                meta.setDisplayName(Color.chat("&" + wool + "ID&7: &r" + current));

                //Send all of that to the itemstack
                rankitem.setItemMeta(meta);
                //Add it into the inventory
                i.addItem(rankitem);
            }

            //Add a row of filler panes below the entries
            for (int b = 0; b < 9; b++) {
                // The pane is looked up by name rather than by constant, like WOOL above, so the
                // name must exist in the running server's Material enum.
                ItemStack bor = new ItemStack(Material.getMaterial("STAINED_GLASS_PANE"), 1, (short) 8);
                ItemMeta meta = bor.getItemMeta();
                meta.setDisplayName(" ");
                ArrayList<String> lore = new ArrayList<>();
                meta.setLore(lore);
                bor.setItemMeta(meta);
                // Slots 27 to 35 are the fourth row. Panes are set after the entries, so these
                // slots always end up as filler whatever addItem placed there.
                i.setItem(27 + b, bor);
            }

            //Add the EXIT object
            ItemStack exit = new ItemStack(Material.REDSTONE_BLOCK);
            ItemMeta exitm = exit.getItemMeta();
            exitm.setDisplayName(Color.chat("&cClose Menu"));
            ArrayList<String> alore = new ArrayList<>();
            exitm.setLore(alore);
            exit.setItemMeta(exitm);
            // Slot 44 is the last slot of the 45-slot menu, the bottom-right corner.
            i.setItem(44, exit);


            //Add the PAGE object
            ItemStack page = new ItemStack(Material.EMERALD_BLOCK);
            ItemMeta pagem = page.getItemMeta();
            pagem.setDisplayName(Color.chat("&aPage Number: &r1"));
            page.setItemMeta(pagem);
            // Slot 40 is the middle of the bottom row (36 + 4).
            i.setItem(40, page);

            // Only 27 entry slots (rows one to three) fit on a page, so a 28th entry needs another
            // page.
            if (amount > 27) {
                //Add the NEXT PAGE object
                ItemStack ep = new ItemStack(Material.FEATHER);
                ItemMeta epm = ep.getItemMeta();
                epm.setDisplayName(Color.chat("&dNext Page"));
                ep.setItemMeta(epm);
                // Slot 41 sits just right of the page number.
                i.setItem(41, ep);
            }
        }





        /**
         * If server is in sql mode execute code below
         */
        if (Main.getInstance().getConfig().getString("settings.ConfigurationType").equals("SQL")) {
            //Get total amount of entries
            int amount = 0;

            try (PreparedStatement ps = Main.getInstance().SQL.getConnection().prepareStatement("SELECT `ID` FROM rankhistory");
                    ResultSet rs = ps.executeQuery()) {
                // Rows are counted by stepping through the result set, so the count costs one pass
                // over every history ID.
                while (rs.next()) {
                    amount+=1;
                }
            } catch (SQLException ex) {
                // On a query failure the count stays 0, so the page opens without a Next Page
                // button.
                ex.printStackTrace();
            }

            //Add and set each item in inventory
            // Reads IDs 0 to 26, one full first page, or up to the counted total when fewer are
            // stored; the total also decides whether Next Page is shown.
            for (int current = 0; current < 27 && current < amount; current++) {
                //Every item, adds up, starting at 0
                String rank = Main.getInstance().data.getAffected(String.valueOf(current));
                //Get GUI color from the database
                String wool = Main.getInstance().data.getGUIColor(rank);
                // Null from the database gets the same "a" fallback as flat-file mode.
                if (wool == null) {
                    wool = "a";
                }
                //Put the entry into a colored wool ItemStack
                ItemStack rankitem = new ItemStack(Material.getMaterial("WOOL"), 1, (byte) GUIColor.getColor(wool));

                //Open item meta
                ItemMeta meta = rankitem.getItemMeta();
                //Add rank history details via lores
                ArrayList<String> lore = new ArrayList<>();
                lore.add(Color.chat("&" + wool + "Affected Rank/Player&7: &r" + rank));
                lore.add(Color.chat("&" + wool + "Time of Occurance&7: &r" + Main.getInstance().data.getTime(String.valueOf(current))));
                lore.add(Color.chat("&" + wool + "Event&7: &r" + Main.getInstance().data.getEvent(String.valueOf(current))));
                lore.add(Color.chat("&" + wool + "Executor&7: &r" + executorName(Main.getInstance().data.getExecutor(String.valueOf(current)))));
                //Then add all of that to the meta
                meta.setLore(lore);

                //Add name ID and set ID
                meta.setDisplayName(Color.chat("&" + wool + "ID&7: &r" + current));

                //Send all of that to the itemstack
                rankitem.setItemMeta(meta);
                //Add it into the inventory
                i.addItem(rankitem);
            }

            //Add a row of filler panes below the entries
            for (int b = 0; b < 9; b++) {
                ItemStack bor = new ItemStack(Material.getMaterial("STAINED_GLASS_PANE"), 1, (short) 8);
                ItemMeta meta = bor.getItemMeta();
                meta.setDisplayName(" ");
                ArrayList<String> lore = new ArrayList<>();
                meta.setLore(lore);
                bor.setItemMeta(meta);
                i.setItem(27 + b, bor);
            }

            //Add the EXIT object
            ItemStack exit = new ItemStack(Material.REDSTONE_BLOCK);
            ItemMeta exitm = exit.getItemMeta();
            exitm.setDisplayName(Color.chat("&cClose Menu"));
            ArrayList<String> alore = new ArrayList<>();
            exitm.setLore(alore);
            exit.setItemMeta(exitm);
            i.setItem(44, exit);


            //Add the PAGE object
            ItemStack page = new ItemStack(Material.EMERALD_BLOCK);
            ItemMeta pagem = page.getItemMeta();
            pagem.setDisplayName(Color.chat("&aPage Number: &r1"));
            page.setItemMeta(pagem);
            i.setItem(40, page);

            if (amount > 27) {
                //Add the NEXT PAGE object
                ItemStack ep = new ItemStack(Material.FEATHER);
                ItemMeta epm = ep.getItemMeta();
                epm.setDisplayName(Color.chat("&dNext Page"));
                ep.setItemMeta(epm);
                i.setItem(41, ep);
            }
        }


        //Open the inventory
        p.openInventory(i);
    }

    //Display name of the executor, or the stored name if they are offline
    private String executorName(String uuid) {
        // A null or malformed executor string makes UUID.fromString throw, which aborts building
        // the whole menu.
        UUID id = UUID.fromString(uuid);
        Player executor = Bukkit.getPlayer(id);
        // Online executors show their display name; otherwise the offline record's name is used,
        // which Bukkit may give as null.
        return executor != null ? executor.getDisplayName() : Bukkit.getOfflinePlayer(id).getName();
    }
}
