/*
 * Holds a football competition's standings, split into a competition type code, a cup section and
 * a list of league tables, each reached through plain getters and setters. The cup section is
 * Parcelable, and so is everything nested in it. CupBean writes its playoff matches and then its
 * groups. Each GroupBean writes its name and then its team rows, and each TeamsBean writes its
 * eight text fields. Every Parcel constructor must read fields back in exactly the order its
 * writeToParcel wrote them, because a Parcel carries no field names.
 */
package com.fentedex.news.football.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FootballStandings {
    
    /**
     * Stored as given. Nothing in this class checks it against whether cup or league is filled, so
     * callers decide which section to read.
     */
    private int competitionType;
    
    
    private CupBean cup;
    
    /**
     * Null until set. The getter hands out the same list object, so changes made through it show
     * up in this instance.
     */
    private List<Standings> league;
    public int getCompetitionType() {
        return this.competitionType;
    }
    
    public CupBean getCup() {
        return this.cup;
    }
    
    public List<Standings> getLeague() {
        return this.league;
    }
    
    public void setCompetitionType(int competitionType) {
        this.competitionType = competitionType;
    }
    
    public void setCup(CupBean cup) {
        this.cup = cup;
    }
    
    public void setLeague(List<Standings> league) {
        this.league = league;
    }
    
    /**
     * Parcelable so a cup section can travel through a Parcel. Only playoff and group are written,
     * and in that order.
     */
    public static class CupBean implements Parcelable {
        
        
        private List<GroupBean> group;
        
        @Override
        public int describeContents() {
                                             // Zero because none of the written values is a file
                                             // descriptor.
                                             return 0;
                                         }
        
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // playoff goes first and group second, matching the reads in the Parcel constructor.
            // Swapping either side would make Match.CREATOR parse group data.
            dest.writeTypedList(this.playoff);
            dest.writeTypedList(this.group);
        }
        
        public CupBean() {
                         }
        
        /**
         * createTypedArrayList gives back null when writeTypedList was handed a null list. A null
         * playoff or group therefore stays null after a round trip.
         */
        public CupBean(Parcel in) {
            this.playoff = in.createTypedArrayList(Match.CREATOR);
            this.group = in.createTypedArrayList(GroupBean.CREATOR);
        }
        
        /**
         * Used by Parcel to rebuild CupBean instances, for example through readParcelable or
         * createTypedArrayList.
         */
        public static final Creator<CupBean> CREATOR = new Creator<CupBean>() {
            @Override
            public CupBean createFromParcel(Parcel source) {
                                                                   return new CupBean(source);
                                                               }
            
            @Override
            public CupBean[] newArray(int size) {
                                                            return new CupBean[size];
                                                        }
        };
        
        /**
         * Declared after CREATOR, but field position has no effect on the parcel layout; only the
         * call order in writeToParcel does.
         */
        private List<Match> playoff;
        public List<GroupBean> getGroup() {
            return this.group;
        }
        
        public List<Match> getPlayoff() {
            return this.playoff;
        }
        
        public void setGroup(List<GroupBean> group) {
            this.group = group;
        }
        
        public void setPlayoff(List<Match> playoff) {
            this.playoff = playoff;
        }
        
        /**
         * One group of a cup, made of a name and its team rows. It uses writeList and readList
         * instead of the typed-list calls used by CupBean.
         */
        public static class GroupBean implements Parcelable {
            
            private String groupName;
            
            private List<TeamsBean> teams;
            
            @Override
            public int describeContents() {
                                                 return 0;
                                             }
            
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.groupName);
                // writeList writes each element through writeValue, which tags it with its type.
                // TeamsBean rows are therefore stored together with their class name.
                dest.writeList(this.teams);
            }
            
            public GroupBean() {
                               }
            
            /**
             * The suppression covers readList, which fills a generically typed list without
             * checking element types.
             */
            @SuppressWarnings("unchecked")
            public GroupBean(Parcel in) {
                this.groupName = in.readString();
                // A fresh list is needed because readList appends into the list it is given rather
                // than returning one. A null teams list written by writeList comes back as an
                // empty list, not null, unlike CupBean's lists.
                this.teams = new ArrayList<TeamsBean>();
                // The TeamsBean class loader lets readList resolve the class name stored with each
                // element and find its CREATOR.
                in.readList(this.teams, TeamsBean.class.getClassLoader());
            }
            
            public static final Creator<GroupBean> CREATOR = new Creator<GroupBean>() {
                @Override
                public GroupBean createFromParcel(Parcel source) {
                                                                           return new GroupBean(source);
                                                                       }
                
                @Override
                public GroupBean[] newArray(int size) {
                                                                    return new GroupBean[size];
                                                                }
            };
            public String getGroupName() {
                return this.groupName;
            }
            
            public List<TeamsBean> getTeams() {
                return this.teams;
            }
            
            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }
            
            public void setTeams(List<TeamsBean> teams) {
                this.teams = teams;
            }
            
            /**
             * One team row in a group table. All eight values are kept as strings, so nothing here
             * parses or validates numbers, and any of them may be null.
             */
            public static class TeamsBean implements Parcelable {
                
                private String d;
                
                private String gD;
                
                private String l;
                
                private String pL;
                
                private String pts;
                
                private String teamId;
                
                private String teamName;
                
                private String w;
                
                @Override
                public int describeContents() {
                                                     return 0;
                                                 }
                
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // These eight writes must stay in the same order as the eight reads in the
                    // Parcel constructor. A new field has to be added at the same position on both
                    // sides.
                    dest.writeString(this.d);
                    dest.writeString(this.gD);
                    dest.writeString(this.l);
                    dest.writeString(this.pL);
                    dest.writeString(this.pts);
                    dest.writeString(this.teamId);
                    dest.writeString(this.teamName);
                    dest.writeString(this.w);
                }
                
                public TeamsBean() {
                                   }
                
                /**
                 * Reads the strings back in write order. readString returns null where null was
                 * written.
                 */
                public TeamsBean(Parcel in) {
                    this.d = in.readString();
                    this.gD = in.readString();
                    this.l = in.readString();
                    this.pL = in.readString();
                    this.pts = in.readString();
                    this.teamId = in.readString();
                    this.teamName = in.readString();
                    this.w = in.readString();
                }
                
                public static final Creator<TeamsBean> CREATOR = new Creator<TeamsBean>() {
                    @Override
                    public TeamsBean createFromParcel(Parcel source) {
                                                                               return new TeamsBean(source);
                                                                           }
                    
                    @Override
                    public TeamsBean[] newArray(int size) {
                                                                        return new TeamsBean[size];
                                                                    }
                };
                public String getD() {
                    return this.d;
                }
                
                public String getGD() {
                    return this.gD;
                }
                
                public String getL() {
                    return this.l;
                }
                
                public String getPL() {
                    return this.pL;
                }
                
                public String getPts() {
                    return this.pts;
                }
                
                public String getTeamId() {
                    return this.teamId;
                }
                
                public String getTeamName() {
                    return this.teamName;
                }
                
                public String getW() {
                    return this.w;
                }
                
                public void setD(String d) {
                    this.d = d;
                }
                
                public void setGD(String gD) {
                    this.gD = gD;
                }
                
                public void setL(String l) {
                    this.l = l;
                }
                
                public void setPL(String pL) {
                    this.pL = pL;
                }
                
                public void setPts(String pts) {
                    this.pts = pts;
                }
                
                public void setTeamId(String teamId) {
                    this.teamId = teamId;
                }
                
                public void setTeamName(String teamName) {
                    this.teamName = teamName;
                }
                
                public void setW(String w) {
                    this.w = w;
                }
            }
        }
    }
}
